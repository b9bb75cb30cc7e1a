/*
 * Static helpers for the shop screens that turn numeric item type codes into localized labels from
 * string resources, and show an anchored popup list of filter entries. Type 37 is a special case
 * whose label depends on a second color code. getTypeText is the shared lookup that the other two
 * label helpers fall back to. The popup takes the caller's click listener and closes itself before
 * forwarding each click.
 */
package com.jaldavia.mobile.ui.me.shopping;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.user.bean.DressUpFilterBean;
import com.base.core.user.bean.SvipGiftBean;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.ui.me.shopping.adapter.DressUpFilterAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ShopManage {

    //获取不同类型的名称
    public static String getTypeText(int type) {
        // Starts empty, so a code with no case returns an empty string rather than null. Examples
        // are 11, 13 to 19, 21 to 30, 35, 36 and anything above 37.
        String typeStr = "";
        switch (type) {
            case 1:
                typeStr = ResUtils.getText(R.string.O1);
                break;
            case 2:
                typeStr = ResUtils.getText(R.string.C1);
                break;
            case 3:
                typeStr = ResUtils.getText(R.string.r);
                break;
            case 4:
                typeStr = ResUtils.getText(R.string.X);
                break;
            case 5:
                typeStr = ResUtils.getText(R.string.y);
                break;
            case 6:
                typeStr = ResUtils.getText(R.string.A3);
                break;
            case 7:
                typeStr = ResUtils.getText(R.string.L1);
                break;
            case 8:
                typeStr = ResUtils.getText(R.string.t0);
                break;
            case 9:
                typeStr = ResUtils.getText(R.string.U2);
                break;
            case 10:
                typeStr = ResUtils.getText(R.string.N);
                break;
            case 12:
                typeStr = ResUtils.getText(R.string.i3);
                break;
            case 20:
                typeStr = ResUtils.getText(R.string.a4);
                break;
            case 31:
                typeStr = ResUtils.getText(R.string.i0);
                break;
            case 32:
                typeStr = ResUtils.getText(R.string.s0);
                break;
            case 33:
                typeStr = ResUtils.getText(R.string.q0);
                break;
            case 34:
                typeStr = ResUtils.getText(R.string.p0);
                break;
            case 37:
                typeStr = ResUtils.getText(R.string.i1);
                break;
        }
        return typeStr;
    }

    public static String getColorTypeText(int type,int colorTextType){
        String typeStr = "";
        // Type 37 never reaches getTypeText's own label for 37. colorTextType 0 and 1 pick two
        // separate strings, and any other value gives an empty string. Every other type goes to
        // getTypeText, and colorTextType is then unused.
        if(37==type){
            if(colorTextType==0){
                return ResUtils.getText(R.string.B);
            }else if(colorTextType==1){
                return ResUtils.getText(R.string.A);
            }else {
                return typeStr;
            }
        }else{
            return getTypeText(type);
        }
    }

    /**
     * Same branching as getColorTypeText, but type and colorTextType are read from the bean. For
     * example, type 37 with colorTextType 1 returns string A, while type 5 returns getTypeText(5).
     */
    public static String getGiftTypeText(SvipGiftBean sVipGiftBean) {
        String typeStr = "";
        if(37==sVipGiftBean.type){
            if(sVipGiftBean.colorTextType==0){
                return ResUtils.getText(R.string.B);
            }else if(sVipGiftBean.colorTextType==1){
                return ResUtils.getText(R.string.A);
            }else {
                return typeStr;
            }
        }else{
            return getTypeText(sVipGiftBean.type);
        }

    }

    /**
     * Receives the adapter, the clicked item view and its position, after the popup has already
     * closed.
     */
    public interface OnItemClickListener {

        void onItemClick(BaseQuickAdapter adapter, final View view, int pos);
    }

    public static void showDressUpFilter(Context context, View view, List<DressUpFilterBean> dressUpFilterBeanList, OnItemClickListener onItemClickListener) {
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // The layout's root must be a RecyclerView, because the inflated view is cast to one
        // below. It is inflated without a parent.
        View contentView = LayoutInflater.from(context).inflate(R.layout.B2, null, false);
        popupWindow.setContentView(contentView);

        RecyclerView recyclerView = (RecyclerView) contentView;
        LinearLayoutManager linearLayoutManager=new WrapContentLLManager(context);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        DressUpFilterAdapter dressUpFilterAdapter = new DressUpFilterAdapter(dressUpFilterBeanList);

        // Dismisses before forwarding, so the popup is already gone when the caller reacts to the
        // chosen position.
        dressUpFilterAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            popupWindow.dismiss();
            onItemClickListener.onItemClick(adapter, itemView, position);
        });

        recyclerView.setAdapter(dressUpFilterAdapter);


        // The negative y offset shifts the popup up from the anchor by dimension C. Adding 0.5 and
        // casting truncates toward zero, so a 40.3px dimension gives (int)(-39.8) = -39.
        int height = (int) (-context.getResources().getDimension(R.dimen.C) + 0.5F);

        popupWindow.showAsDropDown(view, 0, height, Gravity.TOP);
    }
}
