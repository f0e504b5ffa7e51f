/*
 * Runs i once for each of types 1 to 3, each time with a new a and the application context, then
 * checks the MessageManager log lines in order.
 */
package com.tencent.android.tpush.service.b;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportRunnableTest {

    @Test
    public void eachReportTypeRunsItsReport() {
        Context context = RuntimeEnvironment.getApplication();
        for (int type = 1; type <= 3; type++) {
            new i(new a(), context, type).run();
        }
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MessageManager")) {
            logs.add(item.msg);
        }
        // The package name comes from the test application. Type 1 should report all pending
        // messages, type 2 message -1, and type 3 should be logged as unknown.
        assertEquals(List.of("report pending messages of com.brarador.dszn.baidu: all",
                "report message -1 of com.brarador.dszn.baidu", "unknown report type"), logs);
    }
}
