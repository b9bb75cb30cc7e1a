/*
 * Backs a RecyclerView of room chat messages with two lists: allMessages keeps every received
 * message, and messages holds the subset shown under the current tab (0 all, 1 gifts, 2 text). A
 * message counts as a gift when its room talk type or second talk type is 1003, and adding,
 * refiltering and replacing all use that same test. Rows come from factories in TalkManager keyed
 * by room talk type, and stable ids are derived from the local id. The translation helpers find
 * messages by local id in the shown list, change their translation state and refresh the row.
 */
package com.jaldavia.room.audio.talk.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.translate.Translation;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.room.audio.talk.manager.TalkManager;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;
import com.jaldavia.ui.recyclerview.IRecyclerView;
import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.List;

public class RoomTalkAdapter<VH extends AbsBaseViewHolder, M extends RoomMessage> extends RecyclerView.Adapter<VH> implements IRecyclerView<M> {
    /**
     * Shown subset of allMessages in arrival order; its indexes are the adapter positions used by
     * every notify call.
     */
    private final List<M> messages = new ArrayList<>();
    /**
     * Every received message regardless of tab, trimmed near 300 by addMessage; refiltering
     * rebuilds messages from it.
     */
    private final List<M> allMessages = new ArrayList<>();
    private final SparseArray<AbsBaseViewHolder.ViewHolderFactory> factories;
    private int msgTypeTab = 0; //屏幕消息类型标签 0:全部，1:礼物，2：文字


    public RoomTalkAdapter(int msgTypeTab) {
        this.factories = TalkManager.getInstance().getFactories();
        // Stable ids let RecyclerView keep rows matched across notifyDataSetChanged; getItemId
        // supplies them.
        setHasStableIds(true);
        this.msgTypeTab = msgTypeTab;
    }

    /**
     * Looks up the factory for the view type returned by getItemViewType. A type with no
     * registered factory gets an empty placeholder row built from a blank View. Talk holders get a
     * back reference to this adapter.
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsBaseViewHolder.ViewHolderFactory viewHolderFactory = factories.get(viewType);
        if (viewHolderFactory != null) {
            AbsBaseViewHolder absBaseViewHolder = viewHolderFactory.create(parent);
            if (absBaseViewHolder instanceof TalkBaseViewHolder) {
                TalkBaseViewHolder talkBaseViewHolder = (TalkBaseViewHolder) absBaseViewHolder;
                talkBaseViewHolder.setTalkAdapter(this);
            }
            return (VH) absBaseViewHolder;
        }
        return (VH) new EmptyDefaultVH(new View(parent.getContext()));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof WindowEventViewHolder) {
            ((WindowEventViewHolder) holder).onWindowAttached();
        }
    }

    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        if (holder instanceof WindowEventViewHolder) {
            ((WindowEventViewHolder) holder).onWindowVisible();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof WindowEventViewHolder) {
            ((WindowEventViewHolder) holder).onWindowDetached();
        }
    }

    @Override
    public void onBindViewHolder(AbsBaseViewHolder vh, int position) {
        // A position past the end of messages, or a null holder, leaves the row unbound instead of
        // throwing.
        if (this.messages.size() <= position || vh == null) return;
        RoomMessage message = this.messages.get(position);
        vh.setPosition(position);
        vh.bindData(message);
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the message's room talk type, so it must match a key registered with
        // TalkManager; the second talk type plays no part here.
        return this.messages.get(position).getRoomTalkType();
    }

    @Override
    public long getItemId(int position) {
        RoomMessage message = this.messages.get(position);
        // A message with a local id gets its id from that id's hash mixed with the talk type, e.g.
        // hash 10 and type 2 give 10*31+2 = 312. Without a local id, the message's own hashCode is
        // used.
        return message.getLocalId() == null
                ? message.hashCode() :
                message.getLocalId().hashCode() * 31 + message.getRoomTalkType();
    }

    public List<M> getData() {
        // Returns the live shown list, not a copy; changing it without a notify call leaves the
        // rows out of step.
        return this.messages;
    }

    public void addMessage(@NonNull M message) {
        // Once more than 300 messages are kept, the oldest 100 are dropped before appending, so
        // 301 becomes 201 and then 202 after the add. removeAll drops every element equal to one
        // of those 100.
        if (this.allMessages.size() > 300) {
            //超过300条移除100条数据
            List<RoomMessage> removeItems = new ArrayList<>(); //防止ConcurrentModificationException异常
            removeItems.addAll(this.allMessages.subList(0, 100));
            this.allMessages.removeAll(removeItems);
        }
        this.allMessages.add(message);


        int talkType = message.getRoomTalkType();
        // A second talk type of 1003 makes the message count as a gift for tab filtering, even
        // when its room talk type differs.
        if (message.getSecondTalkType() == 1003) {
            talkType = 1003;
        }
        L.info("RoomTalkAdapter", "add talkType:" + talkType);
        // Tab 0 shows everything, tab 1 only gifts, tab 2 only non-gifts. A rejected message stays
        // in allMessages, so switching tabs brings it back.
        if (msgTypeTab == 0) {
            L.info("RoomTalkAdapter", "全部消息显示");
        } else if (msgTypeTab == 1) {
            //礼物
            if (talkType != 1003) {
                return;
            }
        } else if (msgTypeTab == 2) {
            //文字
            if (talkType == 1003) {
                return;
            }
        }


        // The same trim is applied to the shown list; because many positions shift, the whole list
        // is refreshed instead of a single insert.
        if (messages.size() > 300) {
            //超过300条移除100条数据
            List<RoomMessage> removeItems = new ArrayList<>(); //防止ConcurrentModificationException异常
            removeItems.addAll(messages.subList(0, 100));
            messages.removeAll(removeItems);
            messages.add(message);
            notifyDataSetChanged();
        } else {
            messages.add(message);
            notifyItemInserted(messages.size() - 1);
        }
    }


    /**
     * Clears history except the first message in allMessages, which stays as the only kept entry.
     * The shown list is rebuilt only if it had rows, and on the gift tab that kept message is not
     * shown.
     */
    public void removeMessagesByType() {
        try {
            if (!allMessages.isEmpty()) {
                RoomMessage myselfMsg = allMessages.get(0);
                // The raw List casts let the RoomMessage-typed element be re-added to the M-typed
                // lists.
                allMessages.clear();
                ((List) allMessages).add(myselfMsg);


                if (!messages.isEmpty()) {
                    messages.clear();
                    if (this.msgTypeTab != 1) {
                        ((List) messages).add(myselfMsg);
                    }
                    notifyDataSetChanged();
                }
            }


        } catch (Exception e) {
            L.error("RoomTalkAdapter", "removeMessagesByType exception:" + e);
        }
    }


    /**
     * Linear scan of the shown list only, returning the first message whose local id equals
     * localId, or null. Messages hidden by the tab are never found.
     */
    public RoomMessage findMessageByLocalId(String localId) {
        if (messages.isEmpty()) {
            return null;
        }

        for (int i = 0; i < messages.size(); i++) {
            RoomMessage msg = messages.get(i);
            if (msg.getLocalId() != null && msg.getLocalId().equals(localId)) {
                return msg;
            }
        }

        return null;
    }

    /**
     * Flags every message whose custom new-user uid equals the logged-in user's uid and refreshes
     * its visible row, if any.
     */
    public void markGiftSentByMe() {
        if (allMessages.isEmpty()) {
            return;
        }

        // Scans every kept message, including ones hidden by the tab, but only rows present in
        // messages are refreshed.
        for (int i = 0; i < allMessages.size(); i++) {
            RoomMessage imMsg = allMessages.get(i);
            // The logged-in user's uid is fetched again for each candidate and compared as a
            // primitive long.
            if (imMsg.getCustom() != null && imMsg.getCustom().getNewUser() != null
                    && imMsg.getCustom().getNewUser().getUid() != null
                    && imMsg.getCustom().getNewUser().getUid().longValue() == SC.get(IUserService.class).getProfile().getUserInfo().getUid()) {
                    imMsg.getCustom().setHasSendGift(true);

                    int index = messages.indexOf(imMsg);
                    if (index >= 0) {
                        notifyItemChanged(index);
                    }
            }
        }

    }


    public void removeMessage(@NonNull M message) {
        // The index is taken before removal because notifyItemRemoved needs the old position. A
        // message that is not shown is still dropped from allMessages, with no notify.
        int index = messages.indexOf(message);
        messages.remove(message);
        allMessages.remove(message);
        if (index >= 0) {
            notifyItemRemoved(index);
        }
    }



    // 更新消息
    public void notifyMessageChanged(RoomMessage message) {
        // Only refreshes the row; a null message or one absent from the shown list is ignored.
        if (message == null) {
            return;
        }

        int index = messages.indexOf(message);
        if (index < 0) {
            return;
        }

        // 刷新
        notifyItemChanged(index);
    }

    /**
     * 设置翻译结果
     */
    public void setTranslationResult(Translation translateBean, String localId) {
        RoomMessage msg = findMessageByLocalId(localId);
        if (msg == null) {
            return;
        }
        // 翻译
        msg.setTranslating(false);
        if (null == translateBean) {
            return;
        }
        msg.setMsgTranslation(translateBean);

        int index = messages.indexOf(msg);
        if (index < 0) {
            return;
        }
        notifyItemChanged(index);
    }
    /**
     * 处理重新翻译
     */
    public RoomMessage prepareRetranslation(String localId) {
        // Walks every shown message. The one with localId keeps a shown translation and is marked
        // translating, or loses a hidden one. Any other message with a shown translation is
        // flagged to retranslate, and hidden translations are dropped. Returns the matched message
        // only if its translation was shown, otherwise null; no rows are refreshed here.
        if (messages.isEmpty()) {
            return null;
        }
        RoomMessage message = null;
        for (int i = 0; i < messages.size(); i++) {
            RoomMessage msg = messages.get(i);
            if (msg.getLocalId() != null && msg.getLocalId().equals(localId)) {
                if (msg.getMsgTranslation() == null) {
                    continue;
                }
                if (msg.getMsgTranslation().getShowResult()) {
                    message = msg;
                    message.setTranslating(true);
                    continue;
                }
                msg.setMsgTranslation(null);
            } else {
                if (msg.getMsgTranslation() == null) {
                    continue;
                }
                if (msg.getMsgTranslation().getShowResult()) {
                    msg.getMsgTranslation().setNeedReTranslate(true);
                    continue;
                }
                msg.setMsgTranslation(null);
            }
        }
        return message;
    }

    /**
     * @param localId 消息本地id
     * @return 需要翻译时返回该消息，否则返回null
     */
    public RoomMessage toggleTranslation(String localId) {
        RoomMessage msg = findMessageByLocalId(localId);
        if (msg == null) {
            return null;
        }
        // No translation yet, or a hidden one flagged for retranslation, means the caller must
        // translate, so the message is returned unchanged.
        if (msg.getMsgTranslation() == null) {
            return msg;
        }
        if (!msg.getMsgTranslation().getShowResult() && msg.getMsgTranslation().getNeedReTranslate()) {
            return msg;
        }
        // Otherwise only the visibility flips, e.g. a shown result becomes hidden, and null is
        // returned because no new translation is needed.
        msg.getMsgTranslation().setShowResult(!msg.getMsgTranslation().getShowResult());

        int index = messages.indexOf(msg);
        if (index < 0) {
            return null;
        }
        notifyItemChanged(index);
        return null;
    }

    /**
     * Switches the tab, stores it through the user module service, then rebuilds the shown list
     * from allMessages with the same gift test as addMessage. A tab value other than 0, 1 or 2
     * leaves the shown list empty; exceptions are logged and swallowed.
     */
    public void setMsgTypeFilter(int msgTypeTab) {
        try {
            this.msgTypeTab = msgTypeTab;
            SC.get(IUserModuleSvr.class).setMsgTypeTab(msgTypeTab);//屏幕消息类型缓存
            List<M> adapterMsgList = new ArrayList<>();
            if (msgTypeTab == 0) {
                adapterMsgList.addAll(allMessages);
            } else if (msgTypeTab == 1) {
                //礼物
                for (int i = 0; i < allMessages.size(); i++) {
                    M msg = allMessages.get(i);
                    if (msg.getRoomTalkType() == 1003 || msg.getSecondTalkType() == 1003) {
                        adapterMsgList.add(msg);
                    }

                }

            } else if (msgTypeTab == 2) {
                //文字
                for (int i = 0; i < allMessages.size(); i++) {
                    M msg = allMessages.get(i);
                    if (msg.getRoomTalkType() != 1003 && msg.getSecondTalkType() != 1003) {
                        adapterMsgList.add(msg);

                    }

                }


            }


            messages.clear();

            messages.addAll(adapterMsgList);

            notifyDataSetChanged();

        } catch (Exception e) {
            L.error("RoomTalkAdapter", "exception:" + e);
        }
    }


    /**
     * Replaces both lists from newMessages and applies the current tab, without storing the tab or
     * applying the 300-message trim.
     */
    public void setMessages(@NonNull List<M> newMessages) {
        allMessages.clear();
        allMessages.addAll(newMessages);
        messages.clear();
        if (msgTypeTab == 0) {
            L.info("RoomTalkAdapter", "全部消息显示");
            messages.addAll(newMessages);
        } else if (msgTypeTab == 1) {
            //礼物
            for (int i = 0; i < newMessages.size(); i++) {
                M msg = newMessages.get(i);
                if (msg.getRoomTalkType() == 1003 || msg.getSecondTalkType() == 1003) {
                    messages.add(msg);
                }

            }
        } else if (msgTypeTab == 2) {
            //文字
            for (int i = 0; i < newMessages.size(); i++) {
                M msg = newMessages.get(i);
                if (msg.getRoomTalkType() != 1003 && msg.getSecondTalkType() != 1003) {
                    messages.add(msg);
                }
            }
        }


        notifyDataSetChanged();
    }
}
