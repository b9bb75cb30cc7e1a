package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertTrue;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.service.api.app.IAppSvr;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backendstub.Store;

/**
 * An event a page or push sends by its link (migo://MGBuried/AddEvent, CommonBuriedRouteService) goes
 * through the log controller (IAppSvr.logCtrl, whose clients the splash starts) to the log producer, which
 * posts it to the event logstore the backend stand-in keeps: with the signed-in user's uid and the decoded
 * events. A link without an event id logs nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void anAddEventLinkReachesTheEventLog() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        SC.get(IAppSvr.class).getLogCtrl().init();

        RouterManager.INSTANCE.routeTo("migo://MGBuried/AddEvent?eventId=&events=skipped");
        RouterManager.INSTANCE.routeTo("migo://MGBuried/AddEvent?eventId=300001&events="
                + URLEncoder.encode(URLEncoder.encode("{\"action\":\"2\"}", "UTF-8"), "UTF-8"));

        waitFor(() -> !logged(store).isEmpty());
        @SuppressWarnings("unchecked")
        Map<String, String> log = (Map<String, String>) logged(store).get(0).get("params");
        assertTrue(log.toString(), "300001".equals(log.get("event_id")) && String.valueOf(uid).equals(log.get("uid"))
                && "{\"action\":\"2\"}".equals(log.get("events")));
        assertTrue(logged(store).stream().noneMatch(r -> r.get("params").toString().contains("skipped")));
    }

    private static List<Map<String, Object>> logged(Store store) {
        synchronized (store) {
            return store.reports.stream().filter(r -> "/logstores/migo-logstore".equals(r.get("path"))).collect(Collectors.toList());
        }
    }
}
