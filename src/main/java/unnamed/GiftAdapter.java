/*
 * Pages a gift list into grids of ten: the adapter with page number p shows items p*10 through
 * p*10+9, each cell a fifth of the screen wide and 83 dp tall. A tap sends a Message to the
 * supplied Handler, with what set to the gift's index in the whole list and obj set to the gift.
 * The checked overlay follows each gift's isCheck flag, and the type badge shows for type 1.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import tv.privonex.R;
import tv.privonex.live.po.POGift;

public class GiftAdapter extends BaseAdapter {

    /**
     * Starts empty and stays non-null, since setGifts ignores null; the caller's list is kept, not
     * copied.
     */
    private  List<POGift> gifts = new ArrayList<POGift>();
    private Context context;
    public int page;
    private Handler  handler;
    private int itemWidth;

    public GiftAdapter(Activity context, int page,Handler handler){
        this.context=context;
        this.page = page;
        this.handler = handler;
        // Full screen width; getView divides it by five for each cell.
        itemWidth = ScreenUtil.getScreenWidth(context);

    }

    public void setGifts(List<POGift> gifts) {
        if (gifts != null) {
            this.gifts = gifts;
        }
    }


    @Override
    public int getCount() {
        // Items left after earlier pages, clamped to 0 through 10: with 23 gifts, page 2 shows 3
        // and page 3 shows 0.
        int size=gifts==null?0:gifts.size()-(page*10);
        size=size>10?10:(size<=0?0:size);
        return size;
    }

    @Override
    public Object getItem(int position) {
        // The position is relative to this page, so the list index is offset by page*10.
        return gifts.get(page * 10 + position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        final int index = page * 10 + position;
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_gifts,null);

            holder.layout= (LinearLayout) convertView.findViewById(R.id.item_gift_lay);
            holder.image= (SimpleDraweeView) convertView.findViewById(R.id.gift_imv);
            holder.typeSign= (ImageView) convertView.findViewById(R.id.gift_type_sign);
            holder.checkedImage= (ImageView) convertView.findViewById(R.id.gift_checked_imv);
            holder.nameText= (TextView) convertView.findViewById(R.id.gift_name_txt);
            holder.valueText= (TextView) convertView.findViewById(R.id.gift_value_txt);
            // One params object sets both the cell and its checked overlay to a fifth of the
            // screen width by 83 dp, so the overlay covers the whole cell.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.width = itemWidth / 5;
            params.height= DensityUtil.dp2px(context, 83);
            holder.layout.setLayoutParams(params);
            holder.checkedImage.setLayoutParams(params);

            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        final POGift gift = gifts.get(index);
        // The name text shows the price with a unit suffix and the value text shows the experience
        // gain; %d needs getExp to return an integer type.
        holder.nameText.setText(String.format("%s贝壳",gift.getPrice()));
        holder.valueText.setText(String.format("+%d经验值", gift.getExp()));
        if (gift.isCheck){
            holder.checkedImage.setVisibility(View.VISIBLE);
        }else {
            holder.checkedImage.setVisibility(View.GONE);
        }
        // The image reloads only when its URL differs from the one tagged on this recycled view.
        // An empty URL clears the image.
        if (!gift.getImage().equals(holder.image.getTag())){
            holder.image.setTag(gift.getImage());

            ImageDownloader.display(holder.image, gift.getImage());
        }
        if (gift.getType()==1){
            holder.typeSign.setVisibility(View.VISIBLE);
        }else{
            holder.typeSign.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so a recycled view posts this position's index and
        // gift, not those of its earlier item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = index;
                message.obj = gift;
                message.sendToTarget();
            }
        });
        return convertView;
    }

    class ViewHolder{
        SimpleDraweeView image;
        LinearLayout layout;
        ImageView typeSign;
        ImageView checkedImage;
        TextView nameText;
        TextView valueText;
    }
}
