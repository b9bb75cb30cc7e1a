/*
 * Binds ordinary chat messages in an audio room to recycler rows. The factory inflates the row. On
 * each bind, the holder styles the bubble from the sender's boss icon or bubble image. It then
 * builds the nickname line as one span of colored name, badges and medal bitmaps, and fills the
 * content line with the message text or its translation plus a couple or taillight label. The
 * sender's account, nick, user number, local id and route are stored as tags on the bubble, so the
 * click and long-click handlers read whatever message was bound last. Window attach and detach
 * start and stop the medal animations.
 */
package com.jaldavia.room.audio.talk.factory

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.base.core.Constants
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.language.LanguageHelper
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.callback.CallBackView
import com.jaldavia.mobile.fans.FansView
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.ui.medal.widget.MedalListView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.image.LoadDian9TuUtil
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.audio.talk.RoomTalkBizUtils
import com.jaldavia.room.audio.talk.adapter.WindowEventViewHolder
import com.jaldavia.room.audio.talk.factory.copy.RoomTalkCopyPop
import com.jaldavia.room.audio.talk.factory.utils.CustomLinkMovementMethod
import com.jaldavia.room.audio.talk.factory.utils.RoomTalkUtils
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil
import com.pelridor.xchat_framework.util.util.JavaUtil

/**
 * Each createViewHolder call inflates a new row; this factory keeps no holders of its own.
 */
class TalkFactory : AbsBaseViewHolder.ViewHolderFactory<TalkFactory.TalkViewHolder> {

  override fun createViewHolder(parent: ViewGroup): TalkViewHolder {
    val context = parent.context
    // attachToRoot is false because the recycler view attaches the row itself, while passing the
    // parent still lets the root's layout params resolve.
    val view = LayoutInflater.from(context).inflate(R.layout.y2, parent, false)
    return TalkViewHolder(view)
  }

  class TalkViewHolder(itemView: View) : WindowEventViewHolder<RoomMessage>(itemView) {

    /**
     * These are base units: the boss and custom-bubble styles below multiply them as 3, 2, 2, 3
     * (left, top, right, bottom), and the default style uses them as they are.
     */
    private val paddingVertical = ResUtils.getDimen(R.dimen.G0)
    private val paddingHorizontal = ResUtils.getDimen(R.dimen.V0)

    private val contentView: TextView = itemView.findViewById(R.id.il)
    private val nickView: TextView = itemView.findViewById(R.id.Nl)
    private val bubbleView: View = itemView.findViewById(R.id.Ei)
    private val medalListView: MedalListView = itemView.findViewById(R.id.Kj)
    private val titleImageView: ImageView = itemView.findViewById(R.id.Z0)
    private val titleContainer: ConstraintLayout = itemView.findViewById(R.id.C)
    private val cpBadgeView: TextView = itemView.findViewById(R.id.Vk)

    /**
     * Holds the plain text from the last bind, original or translated. The long-press popup copies
     * this value rather than the view's text, so the translated tag and taillight spans appended
     * to the content line are not copied.
     */
    private var currentText: String = ""

    init {
      // Set once here so that spans appended during each bind can react to touches in both lines.
      contentView.movementMethod = CustomLinkMovementMethod.getInstance()
      nickView.movementMethod = CustomLinkMovementMethod.getInstance()
      // Both handlers take their data from the bubble's tags, not from fields, so they act on the
      // message bound at the time of the tap.
      bubbleView.setOnClickListener { onSenderClick(it) }
      bubbleView.setOnLongClickListener { onSenderLongClick(this, it) }
    }

    private fun onSenderClick(v: View) {
      // The tag is the sender account as a string; bindData sets it to null when the nick is
      // empty, and then a click does nothing.
      val senderAccount = v.tag as String?
      if (!TextUtils.isEmpty(senderAccount)) {
        CoreUtils.send(RoomAction.OnShowUserInfo(JavaUtil.parseLong(senderAccount)))
      }
    }

    /**
     * Always returns true, even when the popup fails, so the long press is consumed.
     */
    private fun onSenderLongClick(holder: TalkViewHolder, v: View): Boolean {
      try {
        val senderAccount = v.tag as String?
        val senderNick = v.getTag(R.id.Ri) as String?
        val senderUserNo = v.getTag(R.id.Ui) as Long?
        if (!TextUtils.isEmpty(senderAccount)) {
          val context = holder.bubbleView.context
          // The popup gets the saved text, the message ids, and whether the sender is the
          // logged-in user (profile uid equal to the parsed account). It also gets whether a
          // translation is shown, and the nick and user number, which fall back to "" and 0 when
          // their tags are missing.
          RoomTalkCopyPop(
            context,
            holder.currentText,
            holder.getData()?.msgId,
            senderAccount,
            SC.get(IUserService::class.java).profile.getUserInfo()
              .uid == JavaUtil.parseLong(
              senderAccount
            ),
            holder.getData()?.msgTranslation?.showResult == true,
            holder.getData()?.localId,
            senderNick ?: "",
            senderUserNo ?: 0L
          )
            .showOnAnchor(
              holder.bubbleView,
              1,
              3,
              0,
              DensityUtil.dip2px(holder.contentView.context, -5f),
              false
            )
        }
      } catch (e: Exception) {
        // A failure while building or showing the popup is only printed; the long press still
        // counts as handled.
        e.printStackTrace()
      }
      return true
    }

    override fun onWindowAttached() {
      super.onWindowAttached()
      // Medal animations run only while the row is attached to a window and are stopped again in
      // onWindowDetached.
      medalListView.startAnimations()
    }

    override fun onWindowDetached() {
      super.onWindowDetached()
      medalListView.stopAnimations()
    }

    override fun onWindowVisible() {
      super.onWindowVisible()
      nickView.text = ""
    }

    /**
     * The bubble background is reset before any early return. A null message or null member leaves
     * the nick, content and badges as the previous bind set them.
     */
    override fun bindData(message: RoomMessage?) {
      super.bindData(message)
      try {
        bubbleView.setBackgroundResource(R.drawable.q5)
        if (message == null) {
          return
        }

        val sender = message.getImChatRoomMember() ?: return

        // 判断文字大小
        if (LanguageHelper.isAr) {
          // setTextSize(float) uses sp units, so Arabic gets 17sp and every other language 13sp,
          // for both lines.
          contentView.textSize = 17f
          nickView.textSize = 17f
        } else {
          contentView.textSize = 13f
          nickView.textSize = 13f
        }

        // True when the sender has no bubble URL, which selects the default style in the second
        // branch below.
        val featureHasBubble = TextUtils.isEmpty(sender.bubbleUrl)

        // The boss icon is checked first, so a boss sender gets the boss background even when a
        // bubble URL is also set.
        if (!TextUtils.isEmpty(sender.bossIconUrl)) {
          // Override bubble style of boss.
          bubbleView.setBackgroundResource(R.drawable.a0)
          bubbleView.setPadding(
            paddingHorizontal * 3,
            paddingVertical * 2,
            paddingHorizontal * 2,
            paddingVertical * 3
          )
        } else if (featureHasBubble) {
          // Default style.
          bubbleView.setBackgroundResource(R.drawable.q5)
          bubbleView.setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
          )
        } else {
          // Load the sender's bubble image.
          LoadDian9TuUtil.loadImage(contentView.context, bubbleView, sender.bubbleUrl)
          // The custom bubble image is loaded onto the bubble view, and the padding matches the
          // boss style.
          bubbleView.setPadding(
            paddingHorizontal * 3,
            paddingVertical * 2,
            paddingHorizontal * 2,
            paddingVertical * 3
          )
        }

        // Sender nick is required.
        val senderNick = sender.nick
        // With no nick, the tags are cleared so both handlers ignore taps, the content is blanked
        // and the CP badge and title row are hidden. The nick line, title image and medal list are
        // left unchanged.
        if (TextUtils.isEmpty(senderNick)) {
          CoreUtils.crashIfDebug("TalkFactory senderNick is null.")
          bubbleView.tag = null
          bubbleView.setTag(R.id.Ri, null)
          bubbleView.setTag(R.id.Ui, null)
          currentText = ""
          contentView.text = ""
          cpBadgeView.visibility = View.GONE
          titleContainer.visibility = View.GONE
          return
        }

        // 翻译内容的处理
        var content = message.getContent()
        // The translated text is used only when showResult is true; if that text is null, the
        // original content is kept.
        if (message.msgTranslation != null && message.msgTranslation.showResult) {
          // 接入翻译之后的消息预览
          content = message.msgTranslation.text ?: message.content
        }
        currentText = content // 更新内容，方便长按复制

        // Tag layout read by the handlers: the default tag holds the account, Ri the nick and Ui
        // the user number. The route tag is set only when a route exists, so an older value stays
        // on a recycled row otherwise.
        bubbleView.tag = sender.account
        bubbleView.setTag(R.id.Ri, senderNick) // tag for copy
        bubbleView.setTag(R.id.Ui, sender.userNo)
        bubbleView.setTag(R.id.ri, message.getLocalId())

        if (!TextUtils.isEmpty(message.route)) {
          bubbleView.setTag(R.id.Fi, message.route)
        }

        val experLevel = sender.wealthLevel
        val nickContent = SpannableStringBuilder("")

        // Call-back badge for the sender.
        L.info("TalkFactory", "ifCallUser:" + message.getIfCallUser())
        // Only the value 1 adds the badge. The view is drawn into a bitmap and appended as a
        // drawable, and because it is appended first it comes before the name.
        if (message.getIfCallUser() == 1) {
          val callView = CallBackView(bubbleView.context)
          callView.updatePadding()
          val bitmap = RoomTalkUtils.viewToBitmap(callView)
          if (bitmap != null) {
            val drawable = BitmapDrawable(bitmap)
            RoomTalkUtils.appendLevelDrawable(
              nickContent, drawable, nickView,
              bitmap.width, bitmap.height
            )
          }
        }
        // 昵称颜色
        val bossFontColor = sender.bossFontColor
        // Exactly one branch appends the name. The order of choice is: the boss font color, then
        // the high noble or VIP color, then the default color with a trailing space when there is
        // no guess-rank color, else the parsed guess-rank color.
        if (!TextUtils.isEmpty(bossFontColor)) {
          RoomTalkUtils.appendParsedColorText(nickContent, sender.nick, bossFontColor)
        } else if (MedalLevelUtil.isHighLevel(sender.nobleLevel, sender.vipPro)) {
          RoomTalkUtils.appendColoredText(
            nickContent, sender.nick, R.color.r,
            false
          )
        } else if (TextUtils.isEmpty(sender.guessRankColor)) {
          RoomTalkUtils.appendColoredTextWithSpace(nickContent, sender.nick, R.color.k)
        } else {
          RoomTalkUtils.appendParsedColorText(nickContent, sender.nick, sender.guessRankColor)
        }

        if (!TextUtils.isEmpty(sender.bossIconUrl)) {
          RoomTalkUtils.appendUrlIcon(nickContent, sender.bossIconUrl, nickView)
        }

        // svip等级
        if (sender.svipLevel > 0) {
          // Badges appear in the order they are appended: boss icon, SVIP, VIP, user level, room
          // role, wealth level, fan club, family medal.
          val svipName = sender.svipLevelName
          RoomTalkUtils.appendTextBadge(
            nickContent,
            R.drawable.S,
            svipName,
            10f,
            ContextCompat.getColor(titleContainer.context, R.color.H)
          )
        }

        // vip等级
        if (sender.vipPro > 0 || sender.nobleLevel > 0) {
          RoomTalkUtils.appendIcon(
            nickContent,
            MedalLevelUtil.getLevelIconRes(sender.nobleLevel, sender.vipPro, 1),
            -1,
            -1
          )
        }

        // 用户等级
        RoomTalkUtils.appendUserLevelIcon(nickContent, sender.newUserLevel)

        // 房间身份
        RoomTalkUtils.appendRoleBadge(nickContent, sender.uid)

        // 财富等级
        RoomTalkUtils.appendExperLevelIcon(nickContent, experLevel)

        // 粉丝团
        if (sender.memberFanClubId > 0) {
          // A member with a club id but medal level 0 gets no fan badge, and the club-head branch
          // is skipped because the club id is positive.
          if (sender.memberMedalLevel > 0) {
            val fansView = FansView(bubbleView.context)
            fansView.showFans(
              sender.memberMedalLevel,
              sender.memberMedalName,
              sender.memberLevel
            )
            val bitmap = RoomTalkUtils.viewToBitmap(fansView)
            if (bitmap != null) {
              val drawable = BitmapDrawable(bitmap)
              RoomTalkUtils.appendLevelDrawable(
                nickContent,
                drawable,
                nickView,
                bitmap.width,
                bitmap.height
              )
            }
          }
        } else if (sender.isFanClubHead) {
          val view = FansView(bubbleView.context)
          view.showNickname(sender.headMedalName)
          val bitmap = RoomTalkUtils.viewToBitmap(view)
          if (bitmap != null) {
            val drawable = BitmapDrawable(bitmap)
            RoomTalkUtils.appendLevelDrawable(
              nickContent,
              drawable,
              nickView,
              bitmap.width,
              bitmap.height
            )
          }
        }

        // 家族勋章
        val familyName = sender.familyName
        val familyLevel = sender.familyLevel
        // The family medal is appended last; the finished span is assigned to the nick view only
        // after every badge has been added.
        RoomTalkBizUtils.appendFamilyMedal(
          familyName,
          familyLevel,
          bubbleView.context,
          nickContent,
          nickView
        )
        // 这里设置了nick
        nickView.text = nickContent

        val contentSpan = SpannableStringBuilder("")
        // 判断是否显示翻译
        val translation = getData()
        val msgTranslation = translation?.msgTranslation
        // The translated tag is added only when the bound message is showing a translation;
        // currentText already holds the translated text at this point.
        if (translation != null && msgTranslation != null && msgTranslation.showResult) {
          RoomTalkUtils.appendTranslatedTag(contentSpan, currentText)
        } else {
          contentSpan.append(currentText)
        }

        // 情侣房
        val cpInfoBean = sender.cpVo
        // Hidden at the start of each bind so a recycled row does not keep an earlier sender's
        // badge. It is shown only outside audit mode and when the taillight id is positive.
        cpBadgeView.visibility = View.GONE
        if (!Constants.isAuditMode() && cpInfoBean != null && cpInfoBean.cpTaillightId > 0) {
          // The level is clamped to 0..30 before it indexes NotificationFactory.ids, so that array
          // needs at least 31 entries. For example, 45 becomes 30, -2 becomes 0 and 12 stays 12.
          val level = if (cpInfoBean.cpTaillightLevel <= 0) {
            0
          } else if (cpInfoBean.cpTaillightLevel < 30) {
            cpInfoBean.cpTaillightLevel
          } else {
            30
          }
          val sourceId = NotificationFactory.ids[level]
          cpBadgeView.setBackgroundResource(sourceId)
          cpBadgeView.visibility = View.VISIBLE
          // An empty CP nick falls back to a string resource.
          cpBadgeView.text =
            if (TextUtils.isEmpty(cpInfoBean.nick)) ResUtils.getText(R.string.Q0) else cpInfoBean.nick
        } else if (!TextUtils.isEmpty(sender.taillightUrl)) {
          // The taillight label is appended to the content span only when no CP badge applies.
          RoomTalkUtils.appendLightLabel(
            contentSpan,
            sender.taillightUrl,
            contentView,
            sender.taillightToastUrl,
            sender.taillightWidth
          )
        }

        // 设置老板内容颜色
        if (TextUtils.isEmpty(sender.bossFontColor)) {
          // Default text color.
          contentView.setTextColor(ResUtils.getColor(R.color.H))
        } else {
          // Color.parseColor throws on a malformed string. The outer catch then handles it, and
          // the content text is not set for this bind.
          contentView.setTextColor(Color.parseColor(sender.bossFontColor))
        }
        contentView.text = contentSpan

        // 显示勋章
        medalListView.setData(sender.medals?.take(5))

        // 显示头饰
        if (sender.dressTitleVo?.pic?.isNotEmpty() == true) {
          // The title row below is shown if either a title picture or at least one medal exists;
          // the medal list receives at most the first five medals.
          titleImageView.visibility = View.VISIBLE
          ImageLoadUtils.loadImageAuto(
            titleImageView.context,
            sender.dressTitleVo?.pic,
            titleImageView
          )
        } else {
          titleImageView.visibility = View.GONE
        }

        // 有头饰或勋章时显示
        titleContainer.visibility =
          if (sender.dressTitleVo?.pic.isNullOrEmpty() && sender.medals.isNullOrEmpty()
          ) View.GONE else View.VISIBLE
      } catch (e: Exception) {
        // Any exception in the bind is handed to CoreUtils.crashIfDebug; views already updated
        // before the failure keep their new values.
        CoreUtils.crashIfDebug(e, "TalkFactory exception.")
      }
    }
  }
}
