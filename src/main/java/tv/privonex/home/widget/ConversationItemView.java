/*
 * Shows one conversation row. The row layout is inflated into this RelativeLayout and its
 * portrait, name and last-message views are bound with ButterKnife. setData then fills them from a
 * RongIM Conversation. Callers construct the view once and call setData for each conversation it
 * displays; setPosition only records an index.
 */
package tv.privonex.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import tv.privonex.R;

import unnamed.ScreenUtil;
import unnamed.ImageDownloader;

public class ConversationItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * Handle returned by ButterKnife.bind, which can later clear the three bound view fields.
     */
    private Unbinder unbinder;
    private int position;
    private Context context;
    private Conversation conversation;
    @BindView(R.id.header_iv)
    SimpleDraweeView headerIV;
    @BindView(R.id.name_tv)
    TextView nameTV;
    @BindView(R.id.last_msg)
    TextView lastmsg;

    public ConversationItemView(Context context) {
        super(context);
        initView(context);
    }

    public ConversationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConversationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as root puts the layout's views under this item. That must happen before
     * ButterKnife.bind, because bind finds the annotated ids among those children.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_convers_layout, this);
        this.context = context;
        unbinder = ButterKnife.bind(this);
        int width = ScreenUtil.getScreenWidth(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The portrait goes through ImageDownloader.toUri and the title goes into nameTV. The
     * last-message line is chosen by the latest message's type: a TextMessage shows its own text,
     * and image and voice messages each take their own branch. Any other content type, or a null
     * latest message (instanceof is false for null), leaves lastmsg holding whatever it showed
     * before. That matters when a view is reused for another conversation.
     */
    public void setData(Conversation conversation) {
        this.conversation = conversation;
        headerIV.setImageURI(ImageDownloader.toUri(this.conversation.getPortraitUrl()));
        nameTV.setText(this.conversation.getConversationTitle());
        MessageContent message = this.conversation.getLatestMessage();
        if (message instanceof TextMessage) {
            String text = ((TextMessage) message).getContent();
            lastmsg.setText(text);

        } else if (message instanceof ImageMessage) {
            lastmsg.setText("");

        } else if (message instanceof VoiceMessage) {
            lastmsg.setText("");

        }
    }

    /**
     * Only stores the index in position.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {

    }
}
