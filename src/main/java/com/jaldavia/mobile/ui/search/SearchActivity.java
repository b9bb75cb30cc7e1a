/*
 * A search screen that runs either a user search (intent extra "searchType" equal to 1) or a room
 * search (any other value). Queries go out through IUserService's manager, and results come back
 * as EventBus events handled on the main thread, so the activity is registered through CoreUtils
 * from onCreate until onDestroy. Before any query, recommended popular rooms fill the room list.
 * Search history is stored through SpUtils under "new_search_history" as a List's toString text,
 * for example "[a, b]", and is parsed back by stripping the brackets and splitting on commas.
 * onCreate must call initView before showHistory or any event arrives, because every display
 * method uses the view fields set there.
 */
package com.jaldavia.mobile.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.GridTopWrapContentLLManager;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.base.activity.BaseActivity;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.home.bean.HomeRoomModel;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.service.api.search.Search;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.UserBaseInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.ImeUtil;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.StatusBarUtil;
import com.pelridor.xchat_framework.util.util.SpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Des:基础搜索页
 */
public class SearchActivity extends BaseActivity {

    /**
     * This is the cap on stored history entries, counting the newest keyword.
     */
    private final int maxHistorySize = 9;
    /**
     * Bound to the main looper so the delayed keyboard hide runs on the UI thread; pending posts
     * are cleared in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView roomList;
    private RecyclerView userList;
    private TextView roomHeader;
    private TextView userHeader;
    private View historyContainer;
    private TagFlowLayout historyLayout;
    private EditText searchInput;
    private View emptyView;
    private View backButton;
    private SearchRoomAdapter roomAdapter;
    private SearchUserListAdapter userAdapter;
    private TagAdapter<String> historyAdapter;
    private LayoutInflater inflater;
    private View clearHistoryButton;
    /**
     * 1 selects user search; anything else selects room search. It is read from the intent before
     * initView, because the input hint depends on it.
     */
    private int searchType = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 清除搜索历史
     */
    private void clearHistory() {
        // 埋点：清除搜索历史
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new BaseLogAction("30")));
        // Storing an empty string makes loadHistory return null, so showHistory hides the history
        // section.
        SpUtils.put(this, "new_search_history", "");
        showHistory();
    }

    /**
     * 加载搜索历史
     */
    private List<String> loadHistory() {
        String historyInput = (String) SpUtils.get(this, "new_search_history", "");
        // An empty stored value gives null rather than an empty list; showHistory treats both
        // through ListUtils.isEmpty.
        if (historyInput.isEmpty())
            return null;
        else {
            // For example, "[abc, def]" becomes "abc, def", which splits into "abc" and " def" and
            // is trimmed to "abc" and "def".
            List<String> list = Arrays.asList(historyInput.substring(1, historyInput.length() - 1).split(","));
            List<String> newList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                newList.add(list.get(i).trim());
            }
            return newList;
        }
    }

    /**
     * 点击清除搜索历史
     */
    private void onClearHistoryClick(View v) {
        clearHistory();
    }

    private boolean onSearchTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Touching the field clears its focus; the listener returns the activity's own
            // onTouchEvent result instead of always consuming the touch.
            searchInput.clearFocus();
        }
        return super.onTouchEvent(event);

    }

    /**
     * 点击回车搜索
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter triggers a search, so one press searches once; the key-down and
        // all other keys return false and are left to the field.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            search(searchInput.getText().toString().trim());
            return true;
        }
        return false;
    }

    private void onSearchButtonClick(View v) {
        search(searchInput.getText().toString().trim());
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard2() {
        // Run from onResume after a delay.
        searchInput.clearFocus();
        ImeUtil.hideSoftInput(this, searchInput);
    }

    /**
     * 点击搜索结果item
     */
    private void onRoomItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击进入房间
        HomeRoomModel item = roomAdapter.getItem(position);
        // A missing item at the clicked position is ignored.
        if (item != null) {
            RoomTicket ticket = new RoomTicket();
            ticket.setRoomId(item.getRoomId());
            HashMap<String, Object> param = new HashMap<>();
            // This tags the room entry as coming from the search screen.
            param.put("enter_scene", "首页-搜索");
            ticket.setBundleParams(param);
            // Only rooms whose type equals RoomConstants.startLevel open as live rooms; every
            // other type opens as an audio room.
            if (item.getType() == RoomConstants.startLevel) {
                SC.get(IRoomModulesSvr.class).enterLiveRoom(this, ticket);
            } else {
                // 音频房
                SC.get(IRoomModulesSvr.class).enterAudioRoom(this, ticket);
            }
        }
    }


    private void initView() {
        // Gives the view its status-bar height offset.
        StatusBarCompat.setHeightToStatusBar(this, findView(R.id.N8));
        backButton = findView(R.id.l2);
        emptyView = findView(R.id.r2);

        roomList = (RecyclerView) findViewById(R.id.N0);
        userList = (RecyclerView) findViewById(R.id.O0);
        roomHeader = (TextView) findViewById(R.id.v9);
        userHeader = (TextView) findViewById(R.id.F9);
        historyLayout = (TagFlowLayout) findViewById(R.id.I3);
        historyContainer = findViewById(R.id.a6);
        clearHistoryButton = findViewById(R.id.e5);
        /*点击清除搜索历史*/
        clearHistoryButton.setOnClickListener(v -> onClearHistoryClick(v));

        searchInput = (EditText) findViewById(R.id.v8);
        // The hint depends on searchType, which onCreate has already read from the intent.
        searchInput.setHint(searchType == 1 ? R.string.v4 : R.string.w4);
        searchInput.setOnTouchListener((v, event) -> onSearchTouch(v, event));
        /*返回按钮*/
        backButton.setOnClickListener(v -> finish());
        /*点击回车搜索*/
        searchInput.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
        findView(R.id.y9).setOnClickListener(v -> onSearchButtonClick(v));
    }


    /**
     * 搜索
     */
    private void search(String searchKey) {
        // Both adapters are emptied before a new query so that earlier results do not stay on
        // screen while the answer is awaited.
        hideKeyboard();
        if (roomAdapter != null) {
            roomAdapter.setNewData(null);
        }
        if (userAdapter != null) {
            userAdapter.setNewData(null);
        }

        // A key that is empty after trimming shows history instead, without logging the search or
        // saving it.
        if (TextUtils.isEmpty(searchKey)) {
            showHistory();
        } else {
            //搜索用户
            if (searchType == 1) {
                SC.get(IUserService.class).getMgr().queryFriendList(searchKey);
            } else {
                // The loading indicator is shown only for room searches; the user-search and
                // failure handlers hide it through hideStatus.
                showDefaultLoading();
                SC.get(IUserService.class).getMgr().searchRoom(searchKey);
            }
            // 用户点击搜索
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new BaseLogAction("29")));
            // 保存搜索关键字
            saveHistory(searchKey);
        }

    }

    /**
     * 保存搜索结果
     */
    private void saveHistory(String searchText) {
        // Example: stored "[a, b, c]" with search "b" gives [b], then a is added, b is skipped as
        // a duplicate and c is added, so "[b, a, c]" is saved; at most 9 entries are kept, the
        // newest first.
        if (TextUtils.isEmpty(searchText))
            return;
        String historyInput = (String) SpUtils.get(this, "new_search_history", "");

        List<String> newList = new ArrayList<String>();
        newList.add(searchText);//添加的时候必须移到刚开始
        if (!TextUtils.isEmpty(historyInput)) {
            List<String> list = Arrays.asList(historyInput.substring(1, historyInput.length() - 1).split(","));
            for (int i = 0; i < list.size(); i++) {
                String historyKey = list.get(i).trim();
                //去掉重复项，并限制历史条数
                if (!historyKey.equals(searchText) && newList.size() < maxHistorySize) {
                    newList.add(historyKey);
                }
            }
        }
        // List.toString writes the "[x, y]" form that loadHistory and the parse above expect.
        SpUtils.put(this, "new_search_history", newList.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUserSearchFailed(UserEvent.OnUserSearchFailed event) {
        // A failed search hides the loading indicator and shows the empty view.
        hideStatus();
        showEmptyState();
    }

    /**
     * Hides both result sections and shows the empty view; the show methods hide it again only
     * when they receive a non-empty list.
     */
    public void showEmptyState() {
        roomList.setVisibility(View.GONE);
        roomHeader.setVisibility(View.GONE);
        userList.setVisibility(View.GONE);
        userHeader.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            // If the extra is absent, the current default of 0 is kept, which means room search.
            searchType = intent.getIntExtra("searchType", searchType);
        }
        setContentView(R.layout.p);
        addView(StatusBarUtil.createStatusBarView(this));
        // Registration comes before querySearchRecommend so that the recommendation event can be
        // delivered.
        CoreUtils.register(this);

        initView();
        showHistory();
        // The recommended popular rooms arrive through onSearchRecommendSuccess and fill the room
        // list until the user searches.
        SC.get(IUserService.class).getMgr().querySearchRecommend();
    }

    /**
     * 显示搜索历史
     */
    private void showHistory() {
        // A new adapter is built on each call, and the click listener captures this same list, so
        // a tag's position always indexes the entries that are on screen.
        final List<String> searchHistory = loadHistory();
        if (ListUtils.isEmpty(searchHistory)) {
            historyContainer.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
            inflater = LayoutInflater.from(this);
            historyAdapter = new TagAdapter<String>(searchHistory) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView textView = (TextView) inflater.inflate(R.layout.C0, historyLayout, false);
                    textView.setText(s);
                    return textView;
                }
            };
            historyLayout.setAdapter(historyAdapter);
            historyLayout.setOnTagClickListener((view, position, parent) -> {
                //点击搜索历史
                String searchText = searchHistory.get(position);
                // The input is filled and the cursor moved to the end before searching; search
                // then saves the key again, which moves it to the front of the history.
                searchInput.setText(searchText);
                searchInput.setSelection(searchInput.getText().length());

                //埋点，点击最近搜索的text
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new BaseLogAction("31")));
                search(searchText);
                return false;
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed keyboard hide so it cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        CoreUtils.unregister(this);
        super.onDestroy();
    }


    private void showRooms(List<HomeRoomModel> list) {
        // An empty list hides only the room section and leaves the empty view's visibility
        // unchanged.
        if (ListUtils.isEmpty(list)) {
            roomList.setVisibility(View.GONE);
            roomHeader.setVisibility(View.GONE);
        } else {
            roomList.setVisibility(View.VISIBLE);
            roomHeader.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            for (int i = 0; i < list.size(); i++) {
                // Rooms of type 3 get search item type 1 and all other rooms get type 2; the
                // adapter reads these values to choose how each row is drawn.
                if (list.get(i).getType() == 3) {
                    list.get(i).setSearchItemType(1);
                } else {
                    list.get(i).setSearchItemType(2);
                }
            }
            // The adapter and its two-column grid are created only on the first non-empty list;
            // later calls just replace the data.
            if (roomAdapter == null) {
                roomAdapter = new SearchRoomAdapter(list);
                roomList.setLayoutManager(new GridTopWrapContentLLManager(this, 2));
                roomList.setAdapter(roomAdapter);
                roomAdapter.setOnItemClickListener((adapter, view, position) -> onRoomItemClick(adapter, view, position));
            } else {
                roomAdapter.setNewData(list);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSearchSuccess(UserEvent.OnUserSearchSuccess event) {
        hideStatus();

        Search search = event.getSearch();
        if (search != null) {
            // The result is treated as empty when there are no users and no room with a positive
            // id; for example, a room id of 0 with an empty user list shows the empty view.
            if (ListUtils.isEmpty(search.searchUserList)
                    && (search.searchRoom == null || search.searchRoom.getRoomId() <= 0)) {
                showEmptyState();
            } else {
                showUsers(search.searchUserList);
                // The single matched room is wrapped in a one-item list so it reuses showRooms;
                // the header text is set afterwards so it replaces the recommendation title.
                if (search.searchRoom != null && event.getSearch().searchRoom.getRoomId() > 0) {
                    List<HomeRoomModel> modelList = new ArrayList<>();
                    modelList.add(event.getSearch().searchRoom);
                    showRooms(modelList);
                    roomHeader.setText(ResUtils.getText(R.string.x4));
                } else {
                    roomHeader.setVisibility(View.GONE);
                    roomList.setVisibility(View.GONE);
                }
            }
        } else {
            showEmptyState();
        }
    }

    private void showUsers(List<UserBaseInfo> list) {
        // The same pattern as showRooms: an empty list hides only the user section, and the
        // adapter with its vertical list is created once and then reused.
        if (ListUtils.isEmpty(list)) {
            userList.setVisibility(View.GONE);
            userHeader.setVisibility(View.GONE);
        } else {
            userList.setVisibility(View.VISIBLE);
            userHeader.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            if (userAdapter == null) {
                userAdapter = new SearchUserListAdapter(list);
                userList.setLayoutManager(new WrapContentLLManager(this, RecyclerView.VERTICAL));
                userList.setAdapter(userAdapter);
            } else {
                userAdapter.setNewData(list);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 隐藏键盘
        ImeUtil.closeSoftInput(this, searchInput);
    }

    @Override
    protected void onResume() {
        // The keyboard is hidden 100 ms after resume through the main handler; onDestroy removes
        // the task if it is still pending.
        super.onResume();
        // 延迟隐藏键盘
        handler.postDelayed(() -> hideKeyboard2(), 100L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFilteredFriendEvent(UserEvent.GetFilteredFriendEvent event) {
        // The raw cast assumes the event data is a list of UserBaseInfo, which is what showUsers
        // renders.
        showUsers((List) event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchRecommendSuccess(UserEvent.OnSearchRecommendSuccess event) {
        showRooms(event.getRecommendData().getPopularRoomList());
        // The popular-rooms header is set only when rooms exist, because showRooms hides the
        // header for an empty list.
        if (!ListUtils.isEmpty(event.getRecommendData().getPopularRoomList())) {
            roomHeader.setText(ResUtils.getText(R.string.n4));
        }
    }

}
