/*
 * Binds the caller's list of ListBean teams, kept by reference rather than copied, to
 * item_open_team rows. Each bind loads the captain photo with Glide, fills the three text fields
 * and sets a fresh join listener. CommonUtils supplies the Glide options, the time formatting and
 * the navigation that carries the team_id extra.
 */
package com.pribero.personal.starfinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.data.entry.StoreDetailsResponse.GoodsinfoBean.ListBean;
import com.pribero.personal.starfinder.view.GroupDetailsActivity;

import java.util.List;

/**
 * Open teams of a group-buy product on item_open_team: captain's photo and name, places left and
 * time left. "Join" opens the team page with the team's team_id.
 */
public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.TeamHolder> {
    private final Context context;
    private final List<ListBean> teams;

    public DetailsAdapter(Context context, List<ListBean> teams) {
        this.context = context;
        this.teams = teams;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return teams == null ? 0 : teams.size();
    }

    @Override
    public TeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent without attaching applies its layout params while leaving attachment
        // to RecyclerView.
        return new TeamHolder(LayoutInflater.from(context).inflate(R.layout.item_open_team, parent, false));
    }

    @Override
    public void onBindViewHolder(TeamHolder holder, int position) {
        // Final so the anonymous click listener below can capture this row's team.
        final ListBean team = teams.get(position);
        Glide.with(context).load(team.getUserphoto()).apply(CommonUtils.GlideImg()).into(holder.head);
        holder.leader.setText(team.getNickname());
        holder.surplus.setText("还差" + team.getSurplus_person() + "人成团");
        holder.time.setText("剩余" + CommonUtils.formatDateTime(team.getSurplus_time()));
        // A new listener replaces the previous one on every bind, so a recycled holder always
        // opens the team it currently shows.
        holder.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.skipString(context, GroupDetailsActivity.class, "team_id", team.getTeam_id());
            }
        });
    }

    /**
     * Looks up the five row views once per holder so each bind reuses them.
     */
    static final class TeamHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView leader;
        final TextView surplus;
        final TextView time;
        final TextView join;

        TeamHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.riv_team_head);
            leader = itemView.findViewById(R.id.tv_team_leader);
            surplus = itemView.findViewById(R.id.tv_team_surplus);
            time = itemView.findViewById(R.id.tv_team_time);
            join = itemView.findViewById(R.id.tv_join_team);
        }
    }
}
