/*
 * Row view for one VIP benefit: it inflates vip_rights_item into itself and fills in the icon,
 * title and description from resource ids passed to the constructor.
 */
package cn.galtalor.aigirl_oversea.helper.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galtalor.aigirl_oversea.R;

public class VIPRightsItemView extends LinearLayout {

    private Context mContext;


    ImageView avatarIV;
    TextView descTV;
    TextView titleTV;

    /**
     * All three arguments are resource ids: one drawable and two strings.
     */
    public VIPRightsItemView(Context context,int resAvator, int resTitle, int resDesc) {
        super(context);
        this.mContext = context;
        init();
        setData(resAvator,resTitle,resDesc);
    }

    private void init() {
        // With attachToRoot set to true this view becomes the parent, so the findViewById calls
        // below find the inflated children.
        LayoutInflater.from(mContext).inflate(R.layout.vip_rights_item,
                this, true);


        avatarIV = findViewById(R.id.avatar_iv);
        descTV = findViewById(R.id.desc_tv);
        titleTV = findViewById(R.id.title_tv);
    }

    /**
     * Can be called again to show another benefit in the same view; the string ids must exist, or
     * getString throws.
     */
    public void setData(int resAvator, int resTitle, int resDesc) {
        titleTV.setText(getContext().getResources().getString(resTitle));
        descTV.setText(getContext().getResources().getString(resDesc));
        avatarIV.setImageResource(resAvator);
    }


}
