/*
 * Shows a five-column grid of media passed in as two parallel intent string lists, one of URLs and
 * one of type labels (图片, 执照, 视频 or others), and opens a viewer for the tapped cell. onCreate
 * styles the status bar and binds views, then initView reads the intent, collects the 图片 URLs into
 * the static imglist and installs ImageAdapter. While binding rows, the adapter writes the latest
 * 执照 and 视频 URLs into static fields, and the click handler reads them back. A cell must therefore
 * be bound before its click can open the right item. Static mAdapter, mcontext and imglist are
 * shared by every instance, and onDestroy clears the first two only for the instance that last set
 * mcontext.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.ShowVideoActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.utils.VideoThumbnailUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoListActivity extends FragmentActivity {

    /**
     * Layout inflated by onCreate; it must contain the photolist grid, the title bar and the
     * back_title view that ButterKnife binds.
     */
    protected int getLayoutId() {
        return R.layout.activity_store_photolist;
    }
    @BindView(R.id.photolist)
    RecyclerView photolist;
    @BindView(R.id.title)
    LinearLayout title;
    /**
     * URLs of every cell in grid order, read from the KEY_STRING_LIST extra; null when that extra
     * is absent.
     */
    ArrayList<String> receivedList;
    /**
     * Type label for the entry of receivedList at the same index; initView and the adapter index
     * it with receivedList's positions, so it needs at least as many entries.
     */
    ArrayList<String> typeList;
    /**
     * Static, so it outlives this instance; onDestroy nulls it only when mcontext still points at
     * this activity.
     */
    static ImageAdapter mAdapter;
    /**
     * Must run after ButterKnife.bind because it uses photolist. Example: types [图片, 视频, 图片] give
     * imglist [url0, url2] and a grid of three cells.
     */
    protected void initView() {
        initData();
        // imglist is static, so it is emptied and refilled with this screen's 图片 items, in grid
        // order, before the new adapter starts.
        imglist.clear();
        if (receivedList != null) {
            for (int i = 0; i < receivedList.size(); i++) {
                if ("图片".equals(typeList.get(i))) {
                    imglist.add(receivedList.get(i));
                }
            }
        }
            // Cells fill each row left to right, so position 7 sits in the second row, third
            // column (7 / 5 = 1, 7 % 5 = 2).
            GridLayoutManager layoutManager = new GridLayoutManager(this,5);
            photolist.setLayoutManager(layoutManager);
            // The adapter keeps the same list objects rather than copies, so its positions match
            // the order used to build imglist.
            mAdapter = new ImageAdapter(this,receivedList,typeList);
            photolist.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position, String imageUrl) {
                      switch (imageUrl){
                          case "执照":
                              // zhizhao is reused on each click; clearing it first leaves exactly
                              // one URL, so index 0 is the 执照 image, taken from the most recently
                              // bound 执照 cell.
                              zhizhao.clear();
                              zhizhao.add(PhotoUrl);
                              PhotoPickerUtils.showPhoto(PhotoListActivity.this,zhizhao,0);
                              break;
                          case "视频":

                              // VideoUrl is the URL of the 视频 cell bound most recently; it is
                              // passed as the Video_path extra.
                              Intent topj =new Intent(PhotoListActivity.this, ShowVideoActivity.class);
                              topj.putExtra("Video_path",VideoUrl);
                              startActivity(topj);
                              break;
                          case "图片":
                              // Indexes imglist, which holds only 图片 URLs in grid order. The
                              // adapter passes the row's index among the 图片 items.
                              PhotoPickerUtils.showPhoto(PhotoListActivity.this,imglist,position);
                              break;
                      }
                }
            });
    }


    /**
     * Records which instance last ran initData, so that destroying an older instance does not
     * clear the static adapter of a newer one.
     */
    static Context mcontext;


    protected void initData() {
        mcontext =this;
        Intent intent =  getIntent();
        // A missing extra yields null; a null receivedList makes the grid empty and leaves imglist
        // empty.
        receivedList = intent.getStringArrayListExtra("KEY_STRING_LIST");
        typeList = intent.getStringArrayListExtra("KEY_STRING_TYPE");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Comes before setContentView because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();

            //让布局延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            //设置状态栏颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }

            View decor = this.getWindow().getDecorView();
            // ORs the light-status-bar flag into the flags already set instead of replacing them,
            // so the full-screen layout flags stay; with the white bar this gives dark status
            // icons.
            int flags = decor.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);

        }

        setContentView(getLayoutId());
        // Binding must follow setContentView so the views exist, and initView must follow binding.
        ButterKnife.bind(this);
        AllUtil.getStatusBarHeight(title, this);
        initView();
    }

    /**
     * Bitmap released in onDestroy; volatile so that a write from another thread is seen there.
     */
    static volatile Bitmap video_path ;
    /**
     * Set to 1 when a 执照 row is bound, and 1 is the only value this class writes after the initial
     * 0.
     */
    static int is_zz =0;
    /**
     * Set to 1 when a 视频 row is bound, and 1 is the only value this class writes after the initial
     * 0.
     */
    static int is_vd =0;
    static String VideoUrl="";
    static String PhotoUrl="";
    /**
     * Viewer list of 图片 URLs shared across instances; initView refills it, and a 图片 click index
     * points into it.
     */
    static ArrayList<String> imglist = new ArrayList<String>();
    ArrayList<String> zhizhao = new ArrayList<String>();
    /**
     * Binds each URL and type pair to a cell: a type badge, an image or a video first frame, and a
     * click that reports either a 图片 index or the grid position, together with the type.
     */
    static class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

        public void setOnItemClickListener(ImageAdapter.OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(int position, String imageUrl);
        }

        OnItemClickListener mOnItemClickListener;


        private final Context mContext;
        private final List<String> mImageUrlList;
        private final List<String> mImageUrlTypeList;



        public ImageAdapter(Context context, List<String> imageUrlList,List<String> imageUrltypeList) {
            mContext = context;
            mImageUrlList = imageUrlList;
            mImageUrlTypeList = imageUrltypeList;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_photolist, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // Positions come from mImageUrlList's size, so mImageUrlTypeList must be at least as
            // long.
            String imageUrl = mImageUrlList.get(position);
            String ImageUrlType = mImageUrlTypeList.get(position);
            // Only 图片 rows hide the type label; imglist already holds them, filled in initView.
            // Every other type shows its type text.
            if (!ImageUrlType.equals("图片")) {
                holder.imgtype_tv.setText(ImageUrlType);
                holder.imgtype_tv.setVisibility(View.VISIBLE);

            }else{
                holder.imgtype_tv.setVisibility(View.GONE);
            }

            // Each bound 执照 row overwrites PhotoUrl. With several such rows, it holds whichever
            // was bound last, and that depends on scrolling.
            if (ImageUrlType.equals("执照")){
                PhotoUrl=imageUrl;
                is_zz=1;
            }
            // Non-video rows load through GlideUtil with R.mipmap.icon_lodin passed along. Video
            // rows instead get a first frame from VideoThumbnailUtils.
            if (!ImageUrlType.equals("视频")) {
                GlideUtil.loadCircle(mContext,imageUrl,holder.ivImage,R.mipmap.icon_lodin,0);

            }else{
                is_vd=1;
                VideoUrl=imageUrl;
                // The frame arrives through a callback. onSuccess sets it on the holder captured
                // at bind time, and onFailure leaves the image view as it was.
                VideoThumbnailUtils.getVideoFirstFrame(imageUrl, new VideoThumbnailUtils.OnThumbnailLoadedListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {



                        holder.ivImage.setImageBitmap(bitmap);

                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
            }







            // 图片 rows pass their index among the 图片 items; other rows pass their grid position.
            holder.itemView.setOnClickListener(v -> {
                // Clicks do nothing until initView has registered a listener.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(ImageUrlType.equals("图片") ? imageIndex(position) : position, ImageUrlType);

                }
            });



        }


        @Override
        public int getItemCount() {
            // A null URL list counts as empty, so the grid shows no cells.
            return mImageUrlList == null ? 0 : mImageUrlList.size();
        }

        /**
         * Counts 图片 entries strictly before position, one pass per click. Example: types [图片, 视频,
         * 图片, 执照, 图片] with position 4 give 2, and imglist [url0, url2, url4] at index 2 is url4.
         */
        private int imageIndex(int position) {
            int index = 0;
            for (int i = 0; i < position; i++) {
                if ("图片".equals(mImageUrlTypeList.get(i))) {
                    index++;
                }
            }
            return index;
        }

        /**
         * Looks up the image and type views once per inflated cell, so rebinding reuses them.
         */
        class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView ivImage;
            TextView imgtype_tv;

            public ImageViewHolder(View itemView) {
                super(itemView);
                ivImage = (ImageView) itemView.findViewById(R.id.item_photolist);
                imgtype_tv = (TextView) itemView.findViewById(R.id.imgtype_tv);
            }
        }

    }


    /**
     * The back view in the title bar goes through the normal back handling.
     */
    @OnClick({R.id.back_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back_title:
                onBackPressed();
                break;

            default:
                break;
        }
    }
    /**
     * Starts true and onDestroy sets it false; nothing in this class sets it true again.
     */
    static boolean is_destroy=true;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles the shared bitmap only if it is non-null and not yet recycled, then nulls it so
        // a later check skips it.
        if (video_path!=null&&!video_path.isRecycled()){
            video_path.recycle();
            video_path=null;
        }
        // Only the instance that last set mcontext clears the statics. An older instance finishing
        // after a newer one has opened leaves them alone.
        if (mcontext == this) {
            mcontext = null;
            mAdapter = null;
        }
        is_destroy=false;
    }
}
