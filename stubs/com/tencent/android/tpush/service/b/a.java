// Stand-in for the push SDK's message manager (outside code that can't be had): logs each report
// the push service would send for a context.
package com.tencent.android.tpush.service.b;

import android.content.Context;

import java.util.List;

public class a {

	/** Type 1: the pending messages' report; null means all of them. */
	public static void access$6500(a manager, Context context, List<Long> messageIds) {
		com.tencent.android.tpush.a.a.h("MessageManager", "report pending messages of "
				+ context.getPackageName() + ": " + (messageIds == null ? "all" : messageIds));
	}

	/** Type 2: the report for one message id. */
	public static void access$6900(a manager, Context context, long messageId) {
		com.tencent.android.tpush.a.a.h("MessageManager", "report message " + messageId + " of "
				+ context.getPackageName());
	}
}
