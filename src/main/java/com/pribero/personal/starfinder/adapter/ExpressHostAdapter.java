/*
 * Lists the given host name strings in an adapter view, one item_kuaidi_host row per array entry,
 * with the string shown in the row's tv_item text.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribero.personal.starfinder.R;

public final class ExpressHostAdapter extends BaseAdapter {

    private String[] hosts;
    private Context context;

    public ExpressHostAdapter(Context context, String[] hosts) {
        this.context = context;
        this.hosts = hosts;
    }

    @Override
    public final int getCount() {
        // The row count follows the array length, so an empty array shows no rows.
        return hosts.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with parent and false gives the row the parent's layout params while leaving
        // the attaching to the adapter view.
        View v = LayoutInflater.from(context).inflate(R.layout.item_kuaidi_host, parent, false);
        TextView tv = v.findViewById(R.id.tv_item);
        tv.setText(hosts[position]);
        return v;
    }
}
