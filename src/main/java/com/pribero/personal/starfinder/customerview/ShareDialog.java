/*
 * Shows a centred grid of two share targets and, when one is tapped, hands the share request to
 * ShareHandler with that target's media set. The titles, icons and media arrays are parallel and
 * indexed by grid position, so they must keep the same length and order. setShareInfo must be
 * called before any tap, since onItemClick writes the media into that request. Both the result and
 * the error callback end in closeShare, which closes the progress dialog and dismisses this one.
 */
package com.pribero.personal.starfinder.customerview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.pay.AspectLayoutHelper;
import com.pribero.personal.starfinder.share.model.ShareRequest;
import com.pribero.personal.starfinder.share.handler.ShareHandler;
import com.pribero.personal.starfinder.share.listener.ShareResultListener;
import com.pribero.personal.starfinder.util.AppManager;
import com.pribero.personal.starfinder.view.homeview.BaseDialog;

public final class ShareDialog extends BaseDialog implements AdapterView.OnItemClickListener, ShareResultListener {

    /**
     * Its length sets the adapter's cell count, so it must not be longer than shareIcons or
     * shareMedia.
     */
    private String[] shareTitles = {"", ""};

    private int[] shareIcons = new int[]{R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_wxcircle};

    private ShareRequest shareInfo;
    /**
     * The grid position picks the media, so index 0 and 1 line up with shareTitles and shareIcons.
     */
    private SHARE_MEDIA[] shareMedia = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
    private ProgressDialog progressDialog;

    public ShareDialog(Context context) {
        super(context);
        // Created in the constructor and never replaced, so closeShare has a dialog to close.
        progressDialog = new ProgressDialog(context);
    }

    private void closeShare() {
        // Closes the progress dialog through the Umeng helper before dismissing this dialog.
        SocializeUtils.safeCloseDialog(progressDialog);
        this.dismiss();
    }

    @Override
    public final View inflateView() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.share_board, null);
        this.getWindow().setContentView(dialogView);
        this.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // Four fifths of the screen width: the left shift by 2 multiplies by 4, then integer
        // division by 5, so 1080 px gives 4320 / 5 = 864 px.
        p.width = (AspectLayoutHelper.getScreenWidth(getContext()) << 2) / 5;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(p);
        return dialogView;
    }

    public final BaseDialog setShareInfo(Object shareRequest) {
        shareInfo = (ShareRequest) shareRequest;
        return this;
    }

    @Override
    public final void onShareResult(int resultCode) {
        // Result codes 1, 0 and anything else each get their own toast before the dialog closes.
        if (resultCode == 1) AppManager.showToast("");
        else if (resultCode == 0) AppManager.showToast("");
        else AppManager.showToast("");
        closeShare();
    }

    @Override
    public final void bindView(View view) {
        View closeBtn = view.findViewById(R.id.close_dialog);
        GridView shareGridView = view.findViewById(R.id.gv_share_type);
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
            }
        });
        // The adapter reads this dialog's arrays through the owner reference.
        ShareMenuAdapter adapter = new ShareMenuAdapter(this);
        shareGridView.setOnItemClickListener(this);
        shareGridView.setAdapter(adapter);

    }

    @Override
    public final void onShareError() {
        Log.e("", "");
        closeShare();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new handler for each tap, with this dialog as its result listener.
        ShareHandler shareHandler = new ShareHandler(this);
        // Mutates the shared request; shareInfo must already be set.
        shareInfo.setShareMedia(shareMedia[position]);
        // The cast requires the dialog's context to be an Activity.
        shareHandler.share((Activity) context, shareInfo);
    }

    final class ShareMenuAdapter extends BaseAdapter {

        private ShareDialog owner;

        ShareMenuAdapter(ShareDialog owner) {
            this.owner = owner;
        }

        @Override
        public final int getCount() {
            // The number of cells follows the titles array.
            return owner.shareTitles.length;
        }

        @Override
        public final Object getItem(int position) {
            // No item objects or ids are supplied; getView reads the arrays by position directly.
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a cell for the position and fills its icon and label from the parallel
            // arrays.
            View view = LayoutInflater.from(owner.context).inflate(R.layout.socialize_share_menu_item, null);
            ImageView shareIcon = view.findViewById(R.id.socialize_image_view);
            TextView shareName = view.findViewById(R.id.socialize_text_view);

            shareIcon.setBackgroundResource(owner.shareIcons[position]);
            shareName.setText(owner.shareTitles[position]);
            return view;
        }
    }

}
