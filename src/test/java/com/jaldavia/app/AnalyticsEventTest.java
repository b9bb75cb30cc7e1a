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

        waitFor(() -> !logged(store, "300001").isEmpty());
        Map<String, String> log = logged(store, "300001").get(0);
        assertTrue(log.toString(), String.valueOf(uid).equals(log.get("uid")) && "{\"action\":\"2\"}".equals(log.get("events")));
        assertTrue(logged(store, "").isEmpty());
    }

    /** The logs of an event id the backend's event logstore holds (other screens' events are logged there too). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> logged(Store store, String eventId) {
        synchronized (store) {
            return store.reports.stream().filter(r -> "/logstores/migo-logstore".equals(r.get("path")))
                    .map(r -> (Map<String, String>) r.get("params"))
                    .filter(log -> eventId.equals(log.get("event_id"))).collect(Collectors.toList());
        }
    }
}
