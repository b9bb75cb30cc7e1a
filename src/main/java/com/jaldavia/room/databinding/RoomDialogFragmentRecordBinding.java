/*
 * Binds layout R.layout.i0, whose root is a ConstraintLayout, into a holder of twenty required
 * views and eight optional ones. inflate and inflateWithAttach both end in bind, which looks up
 * the required ids in a fixed order through a labeled block and throws a NullPointerException
 * naming the first one missing. After building the holder, bind fills the eight non-final fields
 * with unchecked findViewById calls, so those fields can be null and can be reassigned by callers.
 * Callers can rely on the final fields being present but must test the others before use.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

/**
 * 记录
 */
public final class RoomDialogFragmentRecordBinding implements ViewBinding {
    /**
     * Root of the layout, the same object passed to bind, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    
    public ImageView roomIvClose;
    public TextView roomTvAudiences, roomTvDiamonds, roomTvFans, roomTvFollowAll, roomTvLiveTime, roomTvSendCount, roomTvSendUsers;
    /**
     * Required views: bind builds the holder only if every one of these is found, and because they
     * are final they keep the reference set at construction.
     */
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textEight;
    @NonNull
    public final TextView textNine;
    @NonNull
    public final TextView textTen;
    @NonNull
    public final TextView textEleven;
    @NonNull
    public final TextView textTwelve;
    @NonNull
    public final TextView textThirteen;
    @NonNull
    public final TextView textFourteen;
    @NonNull
    public final View viewOne;
    @NonNull
    public final View viewTwo;
    
    /**
     * Takes only the required views. The optional fields stay null here and are assigned by bind
     * right after construction.
     */
    private RoomDialogFragmentRecordBinding(@NonNull ConstraintLayout rootLayout,
                                            @NonNull ImageView imageOne,
                                            @NonNull ImageView imageTwo,
                                            @NonNull ImageView imageThree,
                                            @NonNull RecyclerView recyclerView,
                                            @NonNull TextView textOne,
                                            @NonNull TextView textTwo,
                                            @NonNull TextView textThree,
                                            @NonNull TextView textFour,
                                            @NonNull TextView textFive,
                                            @NonNull TextView textSix,
                                            @NonNull TextView textSeven,
                                            @NonNull TextView textEight,
                                            @NonNull TextView textNine,
                                            @NonNull TextView textTen,
                                            @NonNull TextView textEleven,
                                            @NonNull TextView textTwelve,
                                            @NonNull TextView textThirteen,
                                            @NonNull TextView textFourteen,
                                            @NonNull View viewOne,
                                            @NonNull View viewTwo) {
        this.rootLayout = rootLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static RoomDialogFragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }
    
    @NonNull
    public static RoomDialogFragmentRecordBinding inflateWithAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout root that bind casts. When
        // attachToParent is true, the explicit addView needs a non-null parent.
        View view = inflater.inflate(R.layout.i0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    /**
     * Throws NullPointerException for a missing required id; a missing optional id only leaves its
     * field null.
     */
    @NonNull
    public static RoomDialogFragmentRecordBinding bind(@NonNull View view) {
        int id;
        // id records the lookup in progress so the code after the block can report it. For
        // example, if S4, f5 and u5 are found but ma is not, the message names R.id.ma and the
        // text and view lookups are never tried.
        missingId: {
            id = R.id.S4;
            ImageView imageOne = ViewBindings.findChildViewById(view, id);
            if (imageOne == null) {
                break missingId;
            }
            
            id = R.id.f5;
            ImageView imageTwo = ViewBindings.findChildViewById(view, id);
            if (imageTwo == null) {
                break missingId;
            }
            
            id = R.id.u5;
            ImageView imageThree = ViewBindings.findChildViewById(view, id);
            if (imageThree == null) {
                break missingId;
            }
            
            id = R.id.ma;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            
            id = R.id.tb;
            TextView textOne = ViewBindings.findChildViewById(view, id);
            if (textOne == null) {
                break missingId;
            }
            
            id = R.id.ub;
            TextView textTwo = ViewBindings.findChildViewById(view, id);
            if (textTwo == null) {
                break missingId;
            }
            
            id = R.id.yb;
            TextView textThree = ViewBindings.findChildViewById(view, id);
            if (textThree == null) {
                break missingId;
            }
            
            id = R.id.zb;
            TextView textFour = ViewBindings.findChildViewById(view, id);
            if (textFour == null) {
                break missingId;
            }
            
            id = R.id.pc;
            TextView textFive = ViewBindings.findChildViewById(view, id);
            if (textFive == null) {
                break missingId;
            }
            
            id = R.id.qc;
            TextView textSix = ViewBindings.findChildViewById(view, id);
            if (textSix == null) {
                break missingId;
            }
            
            id = R.id.tc;
            TextView textSeven = ViewBindings.findChildViewById(view, id);
            if (textSeven == null) {
                break missingId;
            }
            
            id = R.id.uc;
            TextView textEight = ViewBindings.findChildViewById(view, id);
            if (textEight == null) {
                break missingId;
            }
            
            id = R.id.vc;
            TextView textNine = ViewBindings.findChildViewById(view, id);
            if (textNine == null) {
                break missingId;
            }
            
            id = R.id.wc;
            TextView textTen = ViewBindings.findChildViewById(view, id);
            if (textTen == null) {
                break missingId;
            }
            
            id = R.id.Nc;
            TextView textEleven = ViewBindings.findChildViewById(view, id);
            if (textEleven == null) {
                break missingId;
            }
            
            id = R.id.rf;
            TextView textTwelve = ViewBindings.findChildViewById(view, id);
            if (textTwelve == null) {
                break missingId;
            }
            
            id = R.id.sf;
            TextView textThirteen = ViewBindings.findChildViewById(view, id);
            if (textThirteen == null) {
                break missingId;
            }
            
            id = R.id.Df;
            TextView textFourteen = ViewBindings.findChildViewById(view, id);
            if (textFourteen == null) {
                break missingId;
            }
            
            id = R.id.ig;
            // Typed as plain View, so any view class under this id is accepted without a cast
            // failure.
            View viewOne = ViewBindings.findChildViewById(view, id);
            if (viewOne == null) {
                break missingId;
            }
            
            id = R.id.Jg;
            View viewTwo = ViewBindings.findChildViewById(view, id);
            if (viewTwo == null) {
                break missingId;
            }
            
            // The cast requires the bound view's root to be a ConstraintLayout; any other root
            // type throws ClassCastException.
            RoomDialogFragmentRecordBinding binding = new RoomDialogFragmentRecordBinding((ConstraintLayout) view, imageOne, imageTwo,
                    imageThree, recyclerView, textOne,
                    textTwo, textThree, textFour,
                    textFive, textSix, textSeven,
                    textEight, textNine, textTen,
                    textEleven, textTwelve, textThirteen,
                    textFourteen, viewOne, viewTwo);
            // View.findViewById, unlike findChildViewById above, also matches the root itself as
            // well as its subtree. Its results are stored without checks, and these lookups run
            // only after every required view was found.
            binding.roomIvClose = view.findViewById(R.id.room_iv_close);
            binding.roomTvAudiences = view.findViewById(R.id.room_tv_audiences);
            binding.roomTvDiamonds = view.findViewById(R.id.room_tv_diamonds);
            binding.roomTvFans = view.findViewById(R.id.room_tv_fans);
            binding.roomTvFollowAll = view.findViewById(R.id.room_tv_follow_all);
            binding.roomTvLiveTime = view.findViewById(R.id.room_tv_live_time);
            binding.roomTvSendCount = view.findViewById(R.id.room_tv_send_count);
            binding.roomTvSendUsers = view.findViewById(R.id.room_tv_send_users);
            // The returned holder may have null optional fields even though bind itself succeeded.
            return binding;
        }
        // Reached only through a break; getResourceName turns the last id tried into a readable
        // name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
