package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.base.core.ParamUtil;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserUriProvider;
import com.jaldavia.user.databinding.UserActivityInviteCountBinding;
import com.jaldavia.user.invite.count.InviteCountActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The invite count page (InviteCountActivity, InviteCountPresenter, the invite controller): a user
 * who signed up with the viewer's invite code shows in the viewer's list, and the count reads 1.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteCountTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void anInvitedUserShowsOnTheInviteCountPage() {
        long inviter = user.signUp();
        user.signOut();
        user.signUp();
        Map<String, String> code = ParamUtil.getDefaultParam();
        code.put("inviteCode", String.valueOf(inviter));
        user.post(UserUriProvider.getWriteInvitationUrl(), code);
        user.signOut();
        user.signIn(inviter);

        InviteCountActivity page = Robolectric.buildActivity(InviteCountActivity.class).setup().get();
        UserActivityInviteCountBinding screen = UserActivityInviteCountBinding.bind(
                ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> screen.recyclerView.getAdapter() != null);
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
        assertEquals("1", screen.secondText.getText().toString());
    }
}
