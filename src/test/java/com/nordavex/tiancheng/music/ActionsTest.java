/*
 * Calls each SDK-backed action directly through perform and checks the status, message and data of
 * its ActionResult. TaskParams are built from alternating key and value arguments, and a failure
 * is checked as status FAILED plus the exact message. MusicServer's paid flag is set through a
 * static method and outlives a test, so tearDown clears it after each one.
 */
package com.nordavex.tiancheng.music;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cmsc.cmmusic.common.MusicServer;
import com.cmsc.cmmusic.common.data.MusicListRsp;
import com.cmsc.cmmusic.common.data.UserInfo;
import com.cmsc.cmmusic.init.InitCmmInterface;
import com.imobile2.action.ActionParams;
import com.imobile2.action.ActionResult;
import com.imobile2.task.TaskParams;
import com.imobile2.task.TaskStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Function;

/** The actions' answers from the music SDK, and their parameter and failure rules. */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    /**
     * The Robolectric application serves as the context parameter that the actions require.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Without this, the paid state from the monthly-order check would make MonthlyOrderQuery
        // succeed in later tests.
        MusicServer.setPaid(false);
    }

    /**
     * Entries alternate key and value, so params("context", ctx, "musicid", "600001") puts two
     * pairs. An odd count throws ArrayIndexOutOfBoundsException on the last key, and a non-String
     * key throws ClassCastException.
     */
    private static TaskParams params(Object... entries) {
        TaskParams params = new TaskParams();
        for (int i = 0; i < entries.length; i += 2)
            params.put((String) entries[i], entries[i + 1]);
        return params;
    }

    private static void assertFailed(String message, ActionResult result) {
        assertEquals(TaskStatus.FAILED, result.status);
        assertEquals(message, result.message);
    }

    @Test
    public void trialStreamUserInfoAndMonthlyOrderAnswerFromTheSdk() {
        // The trial stream for music id 600001 is a local URL ending in that id.
        ActionResult stream = new TrialStreamQuery().perform(params("context", context, "musicid", "600001"));
        assertEquals("http://localhost:8088/ring/600001.mp3", stream.data);
        ActionResult user = new UserInfoQuery().perform(params("context", context));
        assertEquals("u10001", ((UserInfo) user.data).getUid());
        TaskParams order = params("context", context, "UID", "u10001", "amount", "1", "type", "1");
        // The same order params are used unpaid and then paid, so only the paid flag differs
        // between the two calls.
        assertFailed("未付费，包月业务未开通", new MonthlyOrderQuery().perform(order));
        MusicServer.setPaid(true);
        assertEquals(TaskStatus.OK, new MonthlyOrderQuery().perform(order).status);
    }

    @Test
    public void missingParametersAreRefused() {
        // Each action is held as a function of its ActionParams array, so the same two bad inputs
        // reach all eight: no params at all, and params that have a music id but no context.
        List<Function<ActionParams[], ActionResult>> needContext = List.of(new BuyRingbackAction()::perform,
                new ChartListQuery()::perform, new CrbtBoxQuery()::perform, new DefaultCrbtQuery()::perform,
                new OpenMemberAction()::perform, new SmsLoginValidateAction()::perform, new TrialStreamQuery()::perform,
                new VibrateRingDownloadAction()::perform);
        for (Function<ActionParams[], ActionResult> action : needContext) {
            assertFailed("参数错误", action.apply(new ActionParams[0]));
            assertFailed("参数错误", action.apply(new ActionParams[] {params("musicid", "600001")}));
        }
        // These three also need a music id, so a context alone is refused.
        for (Function<ActionParams[], ActionResult> action : List.<Function<ActionParams[], ActionResult>>of(
                new BuyRingbackAction()::perform, new TrialStreamQuery()::perform, new VibrateRingDownloadAction()::perform))
            assertFailed("参数错误", action.apply(new ActionParams[] {params("context", context)}));
        // A context and paging alone are not enough for a chart list; the next test shows a
        // passing chart call also carries chartcode.
        assertFailed("参数错误", new ChartMusicsQuery().perform(params("context", context, "numberPerPage", 10, "pageNumber", 1)));
        // A search with only a context and paging is refused in the same way.
        assertFailed("参数错误", new MusicSearchQuery().perform(params("context", context, "numberPerPage", 10, "pageNumber", 1)));
        // A context alone is refused; the paid call above also carries UID, amount and type.
        assertFailed("参数错误", new MonthlyOrderQuery().perform(params("context", context)));
    }

    @Test
    public void failedAnswersGiveTheSdkMessage() {
        // Shuts the SDK down first, so the init check fails; the chart and ringback queries after
        // it still come back with the server's own failure answers.
        InitCmmInterface.exitApp();
        assertFailed("SDK未初始化", new InitEnvAction().perform(params("context", context)));
        ActionResult chart = new ChartMusicsQuery().perform(
                params("context", context, "chartcode", "999", "numberPerPage", 10, "pageNumber", 1));
        assertFailed("榜单不存在", chart);
        // A failed chart still keeps the response object in data, with its result code.
        assertEquals("300001", ((MusicListRsp) chart.data).getResCode());
        assertFailed("该号码未开通彩铃", new DefaultCrbtQuery().perform(params("context", context, "phonenumber", "13000000000")));
    }

    @Test
    public void trialStreamRefusesAnEmptyAddress() {
        // Music id 600005 answers with an empty address, which the query turns into a failure
        // instead of an OK with no URL.
        assertFailed("获取试听地址失败", new TrialStreamQuery().perform(params("context", context, "musicid", "600005")));
    }
}
