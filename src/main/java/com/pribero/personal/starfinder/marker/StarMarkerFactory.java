/*
 * Draws each store marker on the map from the custom_view layout. createIcon inflates the layout
 * and sets the store's grade on its RatingBar. It picks a background scheme and class icon by the
 * store's star level and uses the POI snippet as the title. The finished view is then turned into
 * a bitmap. Stores are matched to POI items by list position.
 */
package com.pribero.personal.starfinder.marker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.services.core.PoiItem;
import com.pribero.personal.starfinder.R;
import com.pribero.personal.starfinder.customerview.RatingBar;
import com.pribero.personal.starfinder.data.entry.IndexStoresInfoResponse;

import java.util.List;

public final class StarMarkerFactory extends PoiMarkerManager {
    private Context context;
    private final List<IndexStoresInfoResponse.DatasBean> stores;

    public StarMarkerFactory(AMap map, List<PoiItem> items, Context context, List<IndexStoresInfoResponse.DatasBean> stores) {
        super(map, items);
        this.context = context;
        this.stores = stores;
    }

    @Override
    protected final BitmapDescriptor createIcon(int position) {
        // A fresh view is inflated per marker, so each bitmap shows only one store's values.
        View view = View.inflate(context, R.layout.custom_view, null);
        TextView title = view.findViewById(R.id.title);
        ImageView iv_trangle = view.findViewById(R.id.iv_trangle);
        ImageView iv_class = view.findViewById(R.id.iv_class);
        ImageView iv_class1 = view.findViewById(R.id.iv_class1);
        LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
        RatingBar rb = view.findViewById(R.id.rb);
        rb.setStar(stores.get(position).getGrade());
        // Star 1 sets its icon on iv_class, while 2 and 3 use iv_class1; for example, star 2 gets
        // picjso, corner_90_yellow_bg and icondrdb. Any other value leaves the layout's own
        // backgrounds and images.
        switch (stores.get(position).getStar()) {
            case 1:
                iv_trangle.setBackgroundResource(R.drawable.picjsg);
                ll_bg.setBackgroundResource(R.drawable.corner_90_green_bg);
                iv_class.setImageResource(R.drawable.iconptb);
                break;
            case 2:
                iv_trangle.setBackgroundResource(R.drawable.picjso);
                ll_bg.setBackgroundResource(R.drawable.corner_90_yellow_bg);
                iv_class1.setImageResource(R.drawable.icondrdb);
                break;
            case 3:
                iv_trangle.setBackgroundResource(R.drawable.picsjp);
                ll_bg.setBackgroundResource(R.drawable.corner_bg_blue_purple_90);
                iv_class1.setImageResource(R.drawable.iconmxdb);
                break;
        }
        title.setText(getSnippet(position));
        // fromView captures the view as it stands at this call, so every field must already be
        // set.
        return BitmapDescriptorFactory.fromView(view);
    }

}
