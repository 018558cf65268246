/*
 * Checks the launcher's home, recommendation, short list and rights views against the data file
 * the server serves. texts() from AppStartTest reads a view tree as text lines, one per line, and
 * titles() builds the same shape from the JSON, so the two compare with equals. failNext makes the
 * next request to a path fail with a given status, code and message, for the error-path tests.
 * RxBus subscribers collect the RouteEvents that clicks post.
 */
package com.welnefen.cxh;

import static com.welnefen.cxh.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnefen.cxh.bus.RxBus;
import com.welnefen.cxh.event.RouteEvent;
import com.welnefen.cxh.ui.LoginActivity;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The launcher's home, recommendation, short list and rights screens against the server's data file. */
public class MainScreensTest extends AppTestBase {

    /**
     * The file is read from the server's classpath resource and parsed again on each call. It is
     * read as UTF-8, so the titles compare exactly with the screen text.
     */
    private static JsonObject data() {
        return JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Titles of items from..to-1 of a banner array, one a line, as texts(View) reads them. */
    private static String titles(JsonArray items, int from, int to) {
        StringBuilder out = new StringBuilder();
        // Math.min clamps the end to the array size. For example, titles(items, 0, 20) on a
        // 14-item array returns all 14 titles.
        for (int i = from; i < Math.min(to, items.size()); i++) {
            out.append(items.get(i).getAsJsonObject().get("title").getAsString()).append('\n');
        }
        return out.toString();
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeShowsTheServersBannersAndATapPostsThatBannersRoute() {
        JsonArray banners = data().getAsJsonArray("banners");
        MainActivity activity = launch();
        ViewGroup list = activity.findViewById(R.id.banner_list);
        await(() -> texts(list).equals(titles(banners, 0, banners.size())));
        // Once the banners have loaded, the state view holds only an empty line.
        assertEquals("\n", texts(activity.findViewById(R.id.home_state)));

        List<RouteEvent> routes = new ArrayList<>();
        // The size is checked right after the click without waiting, so the event must reach this
        // subscriber during performClick.
        RxBus.toObservable(RouteEvent.class).subscribe(routes::add);
        list.getChildAt(1).performClick();
        assertEquals(1, routes.size());
        assertEquals(banners.get(1).getAsJsonObject().get("title").getAsString(),
                routes.get(0).route.getBanner().getTitle());
        // The banner link is resolved against the server's base URL.
        assertEquals(server.url() + "app/pages/favorites.html", routes.get(0).route.getBanner().getLink());
        // The position is the index of the child that was clicked.
        assertEquals(1, routes.get(0).route.getPosition());
    }

    @Test
    public void homeLoadingEndsOnAFailedRequest() {
        // Only the next request to this path fails; later requests get the normal data.
        server.failNext("/app/home", 500, "500", "x");
        MainActivity activity = launch();
        await(() -> texts(activity.findViewById(R.id.home_state)).equals("加载失败\n"));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_list)).getChildCount());
    }

    @Test
    public void recommendationsShowTheConfigAndPagesOneAndTwoAndTheShortListAtMostFive() {
        JsonObject data = data();
        JsonArray items = data.getAsJsonArray("recommend");
        JsonObject config = data.getAsJsonObject("recommendConfig");
        MainActivity activity = launch();
        ViewGroup list = activity.findViewById(R.id.recommend_list);
        // The first page shows items 0 to 9.
        await(() -> texts(list).equals(titles(items, 0, 10)));
        await(() -> texts(activity.findViewById(R.id.recommend_config)).equals(
                config.get("title").getAsString() + "\n" + config.get("notes").getAsString() + "\n"));
        // the server sends eight for the short list; five are shown
        await(() -> texts(activity.findViewById(R.id.recommend_more_list)).equals(titles(items, 0, 5)));

        // More loads page two, so the list should show titles up to index 19, clamped to the
        // data's size.
        activity.findViewById(R.id.recommend_more).performClick();
        await(() -> texts(list).equals(titles(items, 0, 20)));
        // The list has 14 children while page one showed 10, so page two added the remaining four
        // items.
        assertEquals(14, list.getChildCount());

        // an item that needs a signed-in user opens the login screen instead of its route
        List<RouteEvent> routes = new ArrayList<>();
        RxBus.toObservable(RouteEvent.class).subscribe(routes::add);
        // Child 2 is an item that the data marks as needing a signed-in user.
        list.getChildAt(2).performClick();
        assertTrue(routes.isEmpty());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedListPageLeavesTheListAsItWasAndMoreAsksForItAgain() {
        JsonArray items = data().getAsJsonArray("recommend");
        MainActivity activity = launch();
        ViewGroup list = activity.findViewById(R.id.recommend_list);
        await(() -> texts(list).equals(titles(items, 0, 10)));

        server.failNext("/app/recommend/list", 500, "500", "x");
        activity.findViewById(R.id.recommend_more).performClick();
        settle();
        // The failed page leaves the first ten titles in place.
        assertEquals(titles(items, 0, 10), texts(list));

        // The failure did not advance the page, so this click asks for page two again and now gets
        // it.
        activity.findViewById(R.id.recommend_more).performClick();
        await(() -> texts(list).equals(titles(items, 0, 20)));
    }

    @Test
    public void rightsShowOnTheFirstStartSignedOut() {
        JsonObject rights = data().getAsJsonObject("rights");
        MainActivity activity = launch();
        // The container reads as the rights title on one line, followed by the first three right
        // titles.
        await(() -> texts(activity.findViewById(R.id.rights_container)).equals(rights.get("title").getAsString()
                + "\n" + titles(rights.getAsJsonArray("rights"), 0, 3)));
    }

    @Test
    public void aRightsErrorShowsTheServersMessage() {
        server.failNext("/app/rights", 500, "500", "权益加载失败");
        launch();
        // showedToast matches any toast shown so far, not only the latest one.
        await(() -> ShadowToast.showedToast("权益加载失败"));
    }
}
