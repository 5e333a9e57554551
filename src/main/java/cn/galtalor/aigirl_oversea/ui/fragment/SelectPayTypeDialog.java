/*
 * Builds a bottom sheet that lists payment channels and hands the chosen one back to the host page
 * through OnSelectPayTypeListener. The constructor inflates the sheet once and sets up the list,
 * and realShow fills the list and shows the sheet. The list comes from channels cached by
 * LuckyKeeper, or else from a server request whose callback fills the adapter after the sheet is
 * already shown. A fetched list begins with a locally made Google Pay entry from initList,
 * followed by the server's channels, or holds that entry alone when the request fails.
 */
package cn.galtalor.aigirl_oversea.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.adapter.PayChannelsAdapter;
import cn.galtalor.aigirl_oversea.bean.PayInfo;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.helper.ToastUtils;
import cn.galtalor.aigirl_oversea.helper.ToolUtils;
import cn.galtalor.aigirl_oversea.model.GetDataModel;
import cn.galtalor.aigirl_oversea.ui.dialog.SummerBottomSheet;
import cn.galtalor.base.adapter.BaseAdapter;
import cn.galtalor.base.model.CodeMessageBean;
import cn.galtalor.base.model.IGetDataCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectPayTypeDialog implements View.OnClickListener{
    private SummerBottomSheet bottomSheet;
    private View rootView;
    /**
     * The host supplies the context used for inflation and the FragmentManager used to show the
     * sheet, and it receives the payment choice.
     */
    private OnSelectPayTypeListener page;
    private ImageView imgClose;
    private RecyclerView recyclerView;
    private PayChannelsAdapter adapter;

    public interface OnSelectPayTypeListener {

        Context getContext();

        FragmentManager getFragmentManager();
        void onGooglePay();
        void onOtherChannelPay(String channel);

    }
    public SelectPayTypeDialog(OnSelectPayTypeListener page) {
        this.page = page;
        bottomSheet = new SummerBottomSheet();
        rootView = LayoutInflater.from(page.getContext()).inflate(R.layout.action_pay_sheet, null, false);
        bottomSheet.setView(rootView);
        imgClose = rootView.findViewById(R.id.img_close);
        imgClose.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        initAdapter();
        // A tap on layout_content also closes the sheet, just as the close icon does through
        // onClick.
        rootView.findViewById(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
            }
        });

    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(page.getContext()));
        adapter = new PayChannelsAdapter(page.getContext());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Row 0 is treated as Google Pay, which is where initList places it. Other rows
                // pass their category as the channel.
                if (position == 0) {
                    bottomSheet.dismiss();
                    // The sheet is dismissed before the callback, so the host starts its payment
                    // flow with the sheet already closing.
                    if(page != null) {
                        page.onGooglePay();
                    }
                }else {
                    bottomSheet.dismiss();
                    if(page != null) {
                        page.onOtherChannelPay(adapter.getPayInfos().get(position).getCategory());
                    }
                }
            }

        });
        recyclerView.setAdapter(adapter);

    }


    public void realShow() {
        // A non-empty cached list goes to the adapter as stored, without initList, and its first
        // row is still routed to onGooglePay.
        if (LuckyKeeper.readPayInfo() != null && LuckyKeeper.readPayInfo().size() > 0) {
            if(adapter == null) {
                initAdapter();
            }
            adapter.setPayInfos(LuckyKeeper.readPayInfo());
            adapter.notifyDataSetChanged();
        }else {
            getOtherPayInfo();
        }

        // The sheet is shown right away on both paths. On the fetch path the rows fill in when the
        // request's callback runs.
        bottomSheet.show(page.getFragmentManager(), "");
    }
    private void getOtherPayInfo() {
        Context context = LuckyApplication.getInstance().getApplicationContext();
        // The request sends the app version code and the country of the page's current locale, for
        // example "US" for en_US.
        int version = ToolUtils.getVersionCode(context);
        Locale locale = page.getContext().getResources().getConfiguration().locale;
        String country = locale.getCountry();
        GetDataModel model = new GetDataModel();
        model.getOtherPayChannels(String.valueOf(version), country, new IGetDataCallBack<List<PayInfo>>() {
            @Override
            public void onSuccess(List<PayInfo> payInfoList, boolean isCache) {
                List<PayInfo> payInfos = initList();
                // Server channels are appended after the Google Pay entry. With two channels
                // returned, the list has three rows, and rows 1 and 2 pay through
                // onOtherChannelPay with their category.
                payInfos.addAll(payInfoList);
                if (adapter == null)
                    initAdapter();
                adapter.setPayInfos(payInfos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(CodeMessageBean codeMessageBean) {
                // On failure the error message is toasted and the sheet still offers Google Pay
                // alone.
                ToastUtils.show(codeMessageBean.getMessage());
                List<PayInfo> payInfoList = initList();
                if (adapter == null)
                    initAdapter();
                adapter.setPayInfos(payInfoList);
                adapter.notifyDataSetChanged();
            }

        });
    }
    // 初始列表，只含 Google 支付
    private ArrayList<PayInfo> initList() {
        // Only the name is set. Row 0 never reads the category, because its click goes to
        // onGooglePay.
        PayInfo info = new PayInfo();
        info.setName("Google Pay");
        ArrayList<PayInfo> arrayList = new ArrayList<>();
        arrayList.add(info);
        return arrayList;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_close) {
            bottomSheet.dismiss();
        }
    }

}
