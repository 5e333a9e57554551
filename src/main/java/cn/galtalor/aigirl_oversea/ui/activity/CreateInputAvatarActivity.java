/*
 * Second step of character creation: it takes the name passed in from the name screen, lets the
 * user pick one photo, uploads it through MyUploadManager and keeps the resulting public URL as
 * the avatar. The next button calls createCharacter only once that URL is set, so the steps run in
 * this order: pick, upload, then create. A successful create opens AIChatActivity with the server
 * response, posts an event with code 2 and closes this screen. The name and avatar fields are the
 * only state these steps share.
 */
package cn.galtalor.aigirl_oversea.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.ChatResponse;
import cn.galtalor.aigirl_oversea.common.LuckyMVVMActivity;
import cn.galtalor.aigirl_oversea.databinding.ActivityCreateInputAvatarBinding;
import cn.galtalor.aigirl_oversea.helper.DensityUtil;
import cn.galtalor.aigirl_oversea.helper.GlideEngine;
import cn.galtalor.aigirl_oversea.widget.comment_bar.ThreadUtils;
import cn.galtalor.aigirl_oversea.helper.ToastUtils;
import cn.galtalor.aigirl_oversea.helper.image.ImageUtils;
import cn.galtalor.aigirl_oversea.helper.log.LogUtils;
import cn.galtalor.aigirl_oversea.helper.qiniu.KeyUtils;
import cn.galtalor.aigirl_oversea.helper.qiniu.MyUploadManager;
import cn.galtalor.aigirl_oversea.helper.qiniu.QiniuFileUtils;
import cn.galtalor.aigirl_oversea.helper.rxbus.Event;
import cn.galtalor.aigirl_oversea.helper.rxbus.RxBus;
import cn.galtalor.aigirl_oversea.model.GetDataModel;
import cn.galtalor.aigirl_oversea.view_model.GetDataViewModel;
import cn.galtalor.base.model.CodeMessageBean;
import cn.galtalor.base.model.IGetDataCallBack;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.ArrayList;

import org.json.JSONObject;

public class CreateInputAvatarActivity extends LuckyMVVMActivity<ActivityCreateInputAvatarBinding, GetDataViewModel> implements View.OnClickListener {

    /**
     * Set once in initData from the "name" extra that show writes; null if the extra is missing.
     */
    private String name;
    /**
     * Public URL of the uploaded photo, written only by addMedia; while it is null or empty the
     * next button does nothing.
     */
    private String avatar;

    /**
     * The key "name" written here must match the one initData reads.
     */
    public static void show(Activity activity, String name) {
        Intent intent = new Intent(activity, CreateInputAvatarActivity.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    protected GetDataViewModel getViewModel() {
        // Created on first call, so later calls return the same activity-scoped instance.
        if (null == viewModel){
            viewModel = new ViewModelProvider(this).get(GetDataViewModel.class);
        }
        return viewModel;
    }

    @Override
    protected int getBindingVariable() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_input_avatar;
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void initView() {
        viewDataBinding.imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before an upload has finished, or after a failed one, are ignored
                // without a message.
                if (!TextUtils.isEmpty(avatar)){
                    createCharacter();
                }
            }
        });
        viewDataBinding.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectPhotoDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    private void createCharacter() {
        new GetDataModel().createCharacter(name, avatar, new IGetDataCallBack<ChatResponse>() {
            @Override
            public void onSuccess(ChatResponse response, boolean fromCache) {
                // This one error code shows the server's message in a toast and keeps the user
                // here to try again; every other code is treated as success.
                if (response.getErrcode() == 200502) {
                    ToastUtils.show(response.getMessage());
                } else {
                    AIChatActivity.show(CreateInputAvatarActivity.this, response);
                    // Code 2 with data 2. In this document's onEvent handlers,
                    // CreateInputNameActivity finishes on code 2 and MainActivity moves its pager
                    // to the index in the data, so 2 selects the message page (Home 0, Create 1,
                    // Message 2, Me 3).
                    RxBus.getDefault().post(new Event(2, 2));
                    finish();
                }
            }

            @Override
            public void onFailure(CodeMessageBean bean) {
                ToastUtils.show(bean.getMessage());
            }
        });
    }

    /**
     * Single selection with no puzzle or clean menu; the result comes back to onActivityResult
     * with request code 101.
     */
    private void showSelectPhotoDialog() {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("cn.galtalor.aigirl_oversea.provider")
                .setCount(1)//参数说明：最大可选数
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through without any action.
        if (RESULT_OK == resultCode) {
            if (101 == requestCode) {
                ArrayList<Photo> selectPhotoList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                LogUtils.e("成功了");
                // Only the first photo is used, since setCount(1) allows no more; an empty or
                // missing list uploads nothing.
                if (selectPhotoList != null && selectPhotoList.size() > 0) {
                    // The content URI is turned into a file path because the uploader's put takes
                    // a path.
                    final String path = QiniuFileUtils.getPath(getContext(), selectPhotoList.get(0).uri);
                    uploadImage(path);
                }
            }
        }
    }

    private void uploadImage(final String path) {
        // The dialog stays up until one of the three hideDialog calls: after a successful upload,
        // after a bad response, or after a failed upload.
        showDialog();
        // KeyUtils.moment() supplies the storage key, and the response's key field is then used to
        // build the URL below.
        MyUploadManager.getInstance().put(path, KeyUtils.moment(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A result that is not OK only shows the failure toast; avatar keeps its previous
                // value, so an earlier successful upload still counts.
                if (info.isOK()) {
                    try {
                        // The public URL is the file address (lucky.file.url, or the CDN) and the
                        // key in the upload response. A missing key or JSON error falls into the
                        // catch and is reported as an upload failure.
                        String url = System.getProperty("lucky.file.url", "https://static.app-cdn.example/") + response.getString("key");
                        onImageUploaded(url, path);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideDialog();
                        ToastUtils.show(getString(R.string.fail_to_upload));
                    }
                } else {
                    hideDialog();
                    ToastUtils.show(getString(R.string.fail_to_upload));
                }
            }
        }, null);
    }

    private void onImageUploaded(final String url, final String path) {
        // avatar and the image view are written inside a UI-thread post, while hideDialog runs at
        // once, possibly before addMedia has run.
        ThreadUtils.postOnUIThread(new Runnable() {
            @Override
            public void run() {
                addMedia(url);
            }
        });
        hideDialog();
    }

    private void addMedia(String url) {
        avatar = url;
        // The URL is stored even while the activity is finishing, but it is loaded into the view
        // only when the activity is not finishing.
        if (!isFinishing()){
            // The corner radius is 10 dp converted to pixels; at a density of 3.0 that is about 30
            // px.
            ImageUtils.loadRoundedCorners(getContext(), viewDataBinding.imgAvatar, Uri.parse(url), DensityUtil.dip2px(getContext(), 10.0F));
        }
    }
}
