// Stand-in for RongCloud IMKit's ConversationListAdapter (io.rong.imkit.widget.adapter): the
// conversation list's adapter, one row per conversation showing its title.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.rong.imlib.model.Conversation;

public class ConversationListAdapter extends BaseAdapter {
    private Context context;
    private List<Conversation> conversations = new ArrayList<Conversation>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        conversations.clear();
    }

    public void addCollection(Collection<Conversation> list) {
        conversations.addAll(list);
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Conversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Only the title is shown, unlike IMKit's rows, which also show the portrait, the latest
        // message, its time and the unread count.
        view.setText(getItem(position).getConversationTitle());
        return view;
    }
}
