/*
 * Wires the views of GroupBuyActivity's layout into the activity's fields, sends clicks on seven
 * of them to its single onViewClicked(View) handler, and undoes all of it on unbind. The
 * constructor finds each view by id inside the source view, casts it to the field's declared type
 * and stores it on the target. For clickable views it also keeps the raw view in a private field,
 * so unbind can later remove the listener. Build it on the UI thread after the layout is inflated.
 * Call unbind only once, because it clears the stored target and throws on a second call.
 */
package com.pribero.personal.starfinder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.DragScrollDetailsLayout;
import com.pribero.personal.starfinder.customerview.RatingBar;
import com.pribero.personal.starfinder.customerview.TagsLayout;

public class GroupBuyActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields get filled; unbind sets this to null, and that is how a repeated
	 * unbind is detected.
	 */
	private GroupBuyActivity target;

	/**
	 * Views that got click listeners, kept apart from the target's fields so unbind can still
	 * detach the listeners after those fields are cleared.
	 */
	private View ivLeftView;
	private View ivTopView;
	private View rulesOfMakeTeamView;
	private View checkAllTeamView;
	private View allCommentsView;
	private View openGroupView;
	private View goGroupView;

	@UiThread
	public GroupBuyActivity_ViewBinding(GroupBuyActivity target, View source) {
		this.target = target;

		View view;
		// Clickable views take two steps, a plain lookup and then a cast, because the uncast View
		// is also needed for the listener and the saved reference.
		view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
		target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
		ivLeftView = view;
		// DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
		// fast double tap reaches onViewClicked once; the clicked view is passed on so the handler
		// can tell the seven sources apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views with no click handling are found and cast in one call and are not saved locally,
		// since unbind has no listener to remove from them.
		target.tvModdle = Utils.findRequiredViewAsType(source, R.id.tv_moddle, "field 'tvModdle'", TextView.class);
		target.oneScrollView = Utils.findRequiredViewAsType(source, R.id.oneScrollView, "field 'oneScrollView'", ScrollView.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
		target.twoScrollView = Utils.findRequiredViewAsType(source, R.id.twoScrollView, "field 'twoScrollView'", ScrollView.class);
		target.mDragScrollDetailsLayout = Utils.findRequiredViewAsType(source, R.id.mDragScrollDetailsLayout, "field 'mDragScrollDetailsLayout'", DragScrollDetailsLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
		target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
		ivTopView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.ivDetailsIml = Utils.findRequiredViewAsType(source, R.id.iv_details_iml, "field 'ivDetailsIml'", ImageView.class);
		target.groupPrice = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'groupPrice'", TextView.class);
		target.teamSize = Utils.findRequiredViewAsType(source, R.id.team_size, "field 'teamSize'", TextView.class);
		target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
		target.openGroupNum = Utils.findRequiredViewAsType(source, R.id.open_group_num, "field 'openGroupNum'", TextView.class);
		target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
		target.goodsDescription = Utils.findRequiredViewAsType(source, R.id.goods_description, "field 'goodsDescription'", TextView.class);
		target.goodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'goodsSpec'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rules_of_make_team, "field 'rulesOfMakeTeam' and method 'onViewClicked'");
		target.rulesOfMakeTeam = Utils.castView(view, R.id.rules_of_make_team, "field 'rulesOfMakeTeam'", TextView.class);
		rulesOfMakeTeamView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.rcyTeam = Utils.findRequiredViewAsType(source, R.id.rcy_team, "field 'rcyTeam'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.check_all_team, "field 'checkAllTeam' and method 'onViewClicked'");
		target.checkAllTeam = Utils.castView(view, R.id.check_all_team, "field 'checkAllTeam'", LinearLayout.class);
		checkAllTeamView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.groupPart = Utils.findRequiredViewAsType(source, R.id.group_part, "field 'groupPart'", LinearLayout.class);
		target.commentsNum = Utils.findRequiredViewAsType(source, R.id.comments_num, "field 'commentsNum'", TextView.class);
		target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RatingBar.class);
		target.rateOfComments = Utils.findRequiredViewAsType(source, R.id.rate_of_comments, "field 'rateOfComments'", TextView.class);
		target.noComments = Utils.findRequiredViewAsType(source, R.id.no_comments, "field 'noComments'", TextView.class);
		target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", TagsLayout.class);
		target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.all_comments, "field 'allComments' and method 'onViewClicked'");
		target.allComments = Utils.castView(view, R.id.all_comments, "field 'allComments'", LinearLayout.class);
		allCommentsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.open_group, "field 'openGroup' and method 'onViewClicked'");
		target.openGroup = Utils.castView(view, R.id.open_group, "field 'openGroup'", TextView.class);
		openGroupView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.go_group, "field 'goGroup' and method 'onViewClicked'");
		target.goGroup = Utils.castView(view, R.id.go_group, "field 'goGroup'", LinearLayout.class);
		goGroupView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.groupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'groupBottom'", LinearLayout.class);
		target.activityContainer = Utils.findRequiredViewAsType(source, R.id.activity_container, "field 'activityContainer'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copies the target to a local before clearing the field, so the rest of the method can
		// still reach the activity's fields.
		GroupBuyActivity target = this.target;
		// A second call finds null here and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing every bound field means the activity no longer holds the view tree after
		// unbind; any later access to these fields sees null.
		target.ivLeft = null;
		target.tvModdle = null;
		target.oneScrollView = null;
		target.webView = null;
		target.twoScrollView = null;
		target.mDragScrollDetailsLayout = null;
		target.ivTop = null;
		target.ivDetailsIml = null;
		target.groupPrice = null;
		target.teamSize = null;
		target.oldPrice = null;
		target.openGroupNum = null;
		target.goodsName = null;
		target.goodsDescription = null;
		target.goodsSpec = null;
		target.rulesOfMakeTeam = null;
		target.rcyTeam = null;
		target.checkAllTeam = null;
		target.groupPart = null;
		target.commentsNum = null;
		target.rb = null;
		target.rateOfComments = null;
		target.noComments = null;
		target.labelLayout = null;
		target.iv = null;
		target.allComments = null;
		target.openGroup = null;
		target.goGroup = null;
		target.groupBottom = null;
		target.activityContainer = null;

		// Listeners are removed through the saved views, not the target fields, which are already
		// null by this point; each saved reference is then dropped as well.
		ivLeftView.setOnClickListener(null);
		ivLeftView = null;
		ivTopView.setOnClickListener(null);
		ivTopView = null;
		rulesOfMakeTeamView.setOnClickListener(null);
		rulesOfMakeTeamView = null;
		checkAllTeamView.setOnClickListener(null);
		checkAllTeamView = null;
		allCommentsView.setOnClickListener(null);
		allCommentsView = null;
		openGroupView.setOnClickListener(null);
		openGroupView = null;
		goGroupView.setOnClickListener(null);
		goGroupView = null;
	}
}
