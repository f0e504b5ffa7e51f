/*
 * A Runnable that, when run, switches on reportType: 1 calls a.access$6500 with the manager,
 * context and null, 2 calls a.access$6900 with the manager, context and -1L, and any other value
 * logs "unknown report type".
 */
package com.tencent.android.tpush.service.b;

import android.content.Context;

class i implements Runnable {

	int				reportType;
	Context			context;
	final a			manager;

	public i(a manager, Context context, int reportType) {

		this.manager = manager;
		this.context = context;
		this.reportType = reportType;
	}

	@Override
	public void run() {

		switch (reportType) {
		case 1:
			a.access$6500(manager, context, null);
			break;
		case 2:
			a.access$6900(manager, context, -1L);
			break;
		default:
			com.tencent.android.tpush.a.a.h("MessageManager", "unknown report type");
			break;
		}
	}
}
