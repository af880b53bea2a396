/*
 * Feeds avatar cells to a grid of team members, padding the cell count up to a full multiple so
 * the last row is filled with placeholder avatars. getCount fixes the number of cells from the
 * member list size. getView reuses a TeamHeadHolder stored as the view's tag, draws the member
 * photo for real positions and the placeholder for padding cells, and marks the first member with
 * the captain sign.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.TeamBuyDetails;

import java.util.List;
import com.bumptech.glide.request.RequestOptions;

public final class TeamHeadAdapter extends BaseAdapter {
    private final String       TAG     = getClass().getSimpleName();
    private       List<TeamBuyDetails.GoodsinfoBean.TeamInfoBean.ListBean> users;
    private final Context context;
    private final int     columns;

    public TeamHeadAdapter(Context context, List<TeamBuyDetails.GoodsinfoBean.TeamInfoBean.ListBean> users, int column) {
        this.context = context;
        this.columns = column;
        this.users = users;
    }

    @Override
    public final int getCount() {
        // Below 5 members the count rounds up to a multiple of columns, and from 5 up to a
        // multiple of 5, so columns only matters for small teams. For example 3 members with
        // columns 4 gives ceil(0.75)*4 = 4 cells, and 7 members gives ceil(1.4)*5 = 10 cells.
        return users == null ? 0 : users.size() >= 5 ? (int) Math.ceil(users.size() / 5.0) * 5 : (int) Math.ceil((double) users.size() / columns) * columns;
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
        TeamHeadHolder holder;

        // A new view inflates team_head and caches its two views in a holder tag; a recycled view
        // takes the holder back from the tag, so the lookups run once per view.
        if (convertView == null) {
            holder = new TeamHeadHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.team_head, parent, false);
            holder.captainSign = convertView.findViewById(R.id.captain_sign);
            holder.avatar = convertView.findViewById(R.id.riv_profile);
            convertView.setTag(holder);

        } else {
            holder = (TeamHeadHolder) convertView.getTag();
        }
        // Cells at or past users.size() are padding and get the empty placeholder.
        if (position < users.size()) {
            // Setting GONE for other positions matters because a recycled view may still show the
            // sign from position 0.
            holder.captainSign.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            // pictxn serves as both placeholder and error image, so a missing photo looks the same
            // as a padding cell.
            Glide.with(context)
                    .load(users.get(position).getUserphoto())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.pictxn)
                            .error(R.drawable.pictxn)
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA))
                    .into(holder.avatar);
        } else {
            holder.captainSign.setVisibility(View.GONE);
            // Clearing the request first keeps an earlier photo load on this recycled view from
            // landing after the placeholder is set.
            Glide.with(context).clear(holder.avatar);
            holder.avatar.setImageResource(R.drawable.pictxn);
        }
        return convertView;
    }

    final class TeamHeadHolder {
        RoundedImageView avatar;
        ImageView captainSign;
    }
}
