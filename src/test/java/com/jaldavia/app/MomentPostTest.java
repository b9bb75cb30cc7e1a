package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import com.jaldavia.home.moment.MomentVM;
import com.jaldavia.home.moment.find.moment.IMomentView;
import com.jaldavia.home.moment.find.moment.MomentPresenter;
import com.jaldavia.service.api.home.bean.HomeDynamics;
import com.jaldavia.service.api.home.bean.HomeMomentInfo;
import com.jaldavia.service.api.home.bean.HomeTopicSquareInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Posting a moment (the edit screen's MomentVM.releaseDynamic) and finding it in the moments list (MomentPresenter). */
@RunWith(RobolectricTestRunner.class)
public class MomentPostTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aPostedMomentShowsInTheNewList() {
        long uid = user.signUp();

        // A text moment (type 1, no files, no topic), as the edit screen sends it.
        MomentVM vm = new MomentVM();
        vm.releaseDynamic(1, "First light over the bay", "", "", 0, 0, "", 1);
        waitFor(() -> vm.getReleasedDynamic().getValue() != null);
        HomeDynamics posted = vm.getReleasedDynamic().getValue();
        assertEquals("First light over the bay", posted.getContent());

        AtomicReference<HomeMomentInfo> list = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        MomentPresenter presenter = new MomentPresenter();
        presenter.attachView(new IMomentView() {
            @Override public void onRefresh() { }
            @Override public void onDynamicsLoaded(HomeDynamics dynamics) { }
            @Override public void onLikeChanged(long likeId, int likeNum) { }
            @Override public void onPageLoad(int page) { }
            @Override public void onPageRefresh(int page) { }
            @Override public void onTopicSquareLoaded(HomeTopicSquareInfo info) { }
            @Override public void onAccountSelected(String account) { }
            @Override public void onCommentDeleted(long id) { }
            @Override public void onAttentionChanged(boolean attention, long uid) { }

            @Override
            public void onMessageShown(String msg, int type) {
                failed.set(msg);
            }

            @Override
            public void onMomentInfoUpdated(HomeMomentInfo info, int type) {
                list.set(info);
            }
        });
        presenter.onCreate();
        try {
            // Square type 2: the newest moments.
            presenter.queryDynamics(1, "", 0, 2);
            waitFor(() -> list.get() != null || failed.get() != null);
        } finally {
            presenter.onDestroy();
        }
        assertNull(failed.get());
        HomeDynamics found = null;
        for (HomeDynamics d : list.get().getVos()) {
            if (d.getDynamicId() == posted.getDynamicId()) found = d;
        }
        assertNotNull("the posted moment is listed", found);
        assertEquals("First light over the bay", found.getContent());
        assertEquals(uid, found.getUid());
    }
}
