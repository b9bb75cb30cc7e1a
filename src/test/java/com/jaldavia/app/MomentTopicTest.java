package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.home.MainActivity;
import com.jaldavia.home.moment.MomentVM;
import com.jaldavia.home.moment.find.MomentTopicAdapter;
import com.jaldavia.home.moment.find.topic.MomentTopicSquareActivity;
import com.jaldavia.home.moment.find.topic.detail.TopicDetailActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.service.api.home.bean.HomeTopicInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/**
 * The topic square (MomentTopicSquareActivity, as the find page's square button opens it) lists the
 * backend's topics; a topic tapped opens its detail page (TopicDetailActivity), which shows its name
 * and moment count, follows it on the follow button (likeTopic) and lists a moment posted with it. A topic's page, from the
 * moments tab's topic grid, shows the operators' banners for the topic and the user's area (none set: no strip); one
 * tapped opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentTopicTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aTopicsPageFollowsItAndListsItsMoment() throws Exception {
        long uid = user.signUp();
        MomentVM vm = new MomentVM();
        vm.releaseDynamic(1, "A cat asleep on the keyboard", "", "", 0, 4, "", 1);
        waitFor(() -> vm.getReleasedDynamic().getValue() != null);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MomentTopicSquareActivity.start(home);
        ActivityController<MomentTopicSquareActivity> square =
                Robolectric.buildActivity(MomentTopicSquareActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        try {
            RecyclerView topics = square.get().findViewById(R.id.recycler_view);
            waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() == 4); // the stand-in's four topics
            shadowOf(Looper.getMainLooper()).idle();
            View pets = row(topics, 3).itemView;
            assertEquals("Pets", ((TextView) pets.findViewById(R.id.W5)).getText().toString());
            pets.performClick();

            ActivityController<TopicDetailActivity> page =
                    Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(square.get()).getNextStartedActivity()).setup().visible();
            try {
                TextView name = page.get().findViewById(R.id.topic_detail_third_text);
                waitFor(() -> "Pets".contentEquals(name.getText()));
                TextView count = page.get().findViewById(R.id.topic_detail_second_text);
                assertTrue(count.getText().toString(), count.getText().toString().startsWith("1 "));
                waitFor(() -> page.get().findViewById(R.id.topic_detail_banner).getVisibility() == View.GONE); // no banners set: no strip

                TextView follow = page.get().findViewById(R.id.topic_detail_first_text);
                assertEquals(user.app.getString(R.string.topic_like), follow.getText().toString());
                follow.performClick();
                waitFor(() -> user.app.getString(R.string.topic_liked).contentEquals(follow.getText()));
                assertTrue(user.store().followTopics.containsKey(uid + ":4"));

                waitFor(() -> SignedInUser.find(page.get().getWindow().getDecorView(), TextView.class).stream()
                        .anyMatch(t -> t.getText().toString().startsWith("A cat asleep")));
            } finally {
                page.pause().stop().destroy();
            }
        } finally {
            square.pause().stop().destroy();
        }
    }

    @Test
    public void aTopicsPageShowsItsBannersAndOneOpensItsLink() throws Exception {
        user.signUp();
        List<Map<String, Object>> banners = MomentsTabTest.putBanners(user, 4, "https://example.org/pets-week");
        try {
            MainActivity main = user.openMainScreen().get();
            View find = MomentsTabTest.discover(main).requireView();
            // Until the topics come, a skeleton stands in for their section (L3, holding the list p4).
            waitFor(() -> find.findViewById(com.jaldavia.home.R.id.p4) instanceof RecyclerView t && t.getAdapter() != null && t.getAdapter().getItemCount() == 4);
            RecyclerView topics = find.findViewById(com.jaldavia.home.R.id.p4);
            List<HomeTopicInfo> hot = ((MomentTopicAdapter) topics.getAdapter()).getData();
            SignedInUser.tapOnScreen(row(topics, hot.indexOf(hot.stream().filter(t -> t.getId() == 4).findFirst().get())).itemView);
            TopicDetailActivity page = user.open(TopicDetailActivity.class, SignedInUser.started(TopicDetailActivity.class));
            MomentsTabTest.seeBothAndTapTheSecond(page.findViewById(R.id.topic_detail_banner));
            assertEquals("https://example.org/pets-week", SignedInUser.started(CommonWebViewActivity.class).getStringExtra("url"));
            assertEquals(View.GONE, find.findViewById(com.jaldavia.home.R.id.z3).getVisibility()); // the topic's banners are not the discover page's
        } finally {
            user.store().momentBanners.removeAll(banners);
        }
    }
}
