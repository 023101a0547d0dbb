/*
 * Shows a grid of the device's videos, taken from MediaStore, with a fixed first tile for
 * recording a new one. The chosen video's path and duration go back to the hosting activity as its
 * result. onCreate loads the whole video list once and sets up an ImageFetcher whose memory cache
 * is 25% of the budget. onCreateView wires the grid, a scroll listener that pauses thumbnail
 * loading, and a one-shot layout listener that sizes the columns. Grid position 0 is always the
 * record tile, so grid position p maps to videoItems index p - 1. A recording is handled in
 * onActivityResult under request code 100.
 */
package com.fenvatec.wallet.activity.huanxin.conversation.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.huanxin.conversation.domain.VideoInfo;
import com.fenvatec.wallet.activity.huanxin.conversation.widget.RecyclingImageView;
import com.fenvatec.wallet.activity.huanxin.util.ChatUtils;
import com.fenvatec.wallet.activity.huanxin.util.ImageCache;
import com.fenvatec.wallet.activity.huanxin.util.ImageFetcher;
import com.wallet.utils.LogUtils;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.TextFormater;

import java.util.ArrayList;
import java.util.List;

public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "ImageGridFragment";
    private int thumbnailSize;
    private int thumbnailSpacing;
    private ImageFetcher imageFetcher;
    private ImageGridAdapter adapter;
    List<VideoInfo> videoItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        thumbnailSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
        videoItems = new ArrayList<VideoInfo>();
        // Videos are read before the adapter exists, and only here, so the grid shows the device's
        // videos as they were when the fragment was created.
        loadVideos();

        adapter = new ImageGridAdapter(getActivity());
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams();
        cacheParams.setMemCacheSizePercent(0.25f);
        imageFetcher = new ImageFetcher(getActivity(), thumbnailSize);
        imageFetcher.setLoadingImage(R.drawable.em_empty_photo);
        imageFetcher.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.em_image_grid_fragment, container, false);
        final GridView gridView = (GridView) v.findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) {
                // Loading pauses on a fling only when ChatUtils.hasHoneycomb() returns false. Any
                // other scroll state resumes it.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    if (!ChatUtils.hasHoneycomb())
                        imageFetcher.setPauseWork(true);
                } else {
                    imageFetcher.setPauseWork(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int i, int i1, int visibleTtemCount) {

            }

        });
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    public void onGlobalLayout() {
                        // Integer division fixes the column count. For example, a width of 1080
                        // with size 200 and spacing 10 gives 1080 / 210 = 5 columns, each 1080 / 5
                        // - 10 = 206 pixels wide.
                        final int numColumns = (int) Math.floor(gridView.getWidth() / (thumbnailSize + thumbnailSpacing));
                        // Before layout the width is 0, which gives 0 columns. The listener then
                        // stays registered until a real width arrives, and is removed only after
                        // one successful sizing.
                        if (numColumns > 0) {
                            final int columnWidth = (gridView.getWidth() / numColumns) - thumbnailSpacing;
                            adapter.setColumnWidth(columnWidth);
                            if (ChatUtils.hasJellyBean()) {
                                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        }
                    }
                });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the fetcher's exit-early flag, then rebinds every cell so getView calls loadImage
        // again for the visible videos.
        imageFetcher.setExitTasksEarly(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageFetcher.closeCache();
        imageFetcher.clearCache();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Thumbnail work is paused whatever the tap leads to: recording, a toast or finishing.
        imageFetcher.setPauseWork(true);
        if (position == 0) { //直接录制视频
            Intent cameraIntent = new Intent();
            cameraIntent.setClass(getActivity(), RecorderVideoActivity.class);
            startActivityForResult(cameraIntent, 100);
        } else {  //选择视频
            VideoInfo img = videoItems.get(position - 1);
            // The limit is 1024 * 1024 * 10 = 10,485,760 bytes. A 12,000,000-byte video gets the
            // toast, while one of 5,000,000 bytes is returned.
            if (img.size > 1024 * 1024 * 10) {
                String temporary_does_not = getResources().getString(R.string.temporary_does_not);
                Toast.makeText(getActivity(), temporary_does_not, Toast.LENGTH_SHORT).show();
            } else {
                // The result reuses the activity's own launch intent with path and dur added. The
                // caller reads these two extras.
                Intent it = getActivity().getIntent().putExtra("path", img.filePath).putExtra("dur", img.duration);
                getActivity().setResult(Activity.RESULT_OK, it);
                getActivity().finish();
            }
        }
    }

    /**
     * Grid adapter with one more cell than there are videos. Cell 0 is the record tile and the
     * rest show the thumbnail, length and size of each video.
     */
    private class ImageGridAdapter extends BaseAdapter {
        private final Context context;
        /**
         * Starts at 0 and is set by the layout listener. Until then, thumbnails use MATCH_PARENT
         * height.
         */
        private int columnWidth = 0;
        private RelativeLayout.LayoutParams layoutParams;

        public ImageGridAdapter(Context context) {
            this.context = context;
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }

        @Override
        public int getCount() {
            return videoItems.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The record tile has no data item, so callers must not cast position 0's item.
            if (position == 0)
                return null;

            return videoItems.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.em_choose_griditem, null);
                holder.thumbnail = (RecyclingImageView) convertView.findViewById(R.id.imageView);
                holder.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
                holder.lengthText = (TextView) convertView.findViewById(R.id.chatting_length_iv);
                holder.sizeText = (TextView) convertView.findViewById(R.id.chatting_size_iv);
                holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.thumbnail.setLayoutParams(layoutParams);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Recycled cells may still carry the layout params from before the column width was
            // known. Comparing their height to columnWidth swaps in the current params.
            if (holder.thumbnail.getLayoutParams().height != columnWidth)
                holder.thumbnail.setLayoutParams(layoutParams);
            String video_footage = getResources().getString(R.string.Video_footage);
            if (position == 0) {
                holder.videoIcon.setVisibility(View.GONE);
                holder.lengthText.setVisibility(View.GONE);
                holder.sizeText.setText(video_footage);
                holder.thumbnail.setImageResource(R.drawable.em_actionbar_camera_icon);
            } else {
                holder.videoIcon.setVisibility(View.VISIBLE);
                VideoInfo imageInfo = (VideoInfo) getItem(position);
                holder.lengthText.setVisibility(View.VISIBLE);
                holder.lengthText.setText(DateUtils.toTime(imageInfo.duration));
                holder.sizeText.setText(TextFormater.getDataSize(imageInfo.size));
                // The placeholder is set first so a recycled cell never briefly shows the previous
                // video's thumbnail while loadImage fetches this one.
                holder.thumbnail.setImageResource(R.drawable.em_empty_photo);
                imageFetcher.loadImage(imageInfo.filePath, holder.thumbnail);
            }
            return convertView;
        }

        public void setColumnWidth(int columnWidth) {
            // Ignoring an unchanged width avoids rebuilding the params and rebinding the whole
            // grid on every repeated layout pass.
            if (columnWidth != this.columnWidth) {
                this.columnWidth = columnWidth;
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.columnWidth);
                // The fetcher decodes thumbnails at the new column width, so they match the cell
                // height set in layoutParams.
                imageFetcher.setImageSize(columnWidth);
                notifyDataSetChanged();
            }
        }

        class ViewHolder {
            RecyclingImageView thumbnail;
            ImageView videoIcon;
            TextView lengthText;
            TextView sizeText;
        }
    }


    private void loadVideos() {

        // The query has no projection or filter and sorts by display name. A null or empty cursor
        // leaves videoItems empty, so the grid then shows only the record tile.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Video.Media.DISPLAY_NAME);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                int dur = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // SIZE is read as a long and cast to int to fit VideoInfo.size, which the 10 MB
                // check and TextFormater use.
                int size = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                VideoInfo info = new VideoInfo();
                info.id = id;
                info.title = title;
                info.filePath = path;
                info.duration = dur;
                info.size = size;
                videoItems.add(info);
            } while (cursor.moveToNext());

        }
        // The cursor is closed whether or not it held rows.
        if (cursor != null)
            cursor.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from RecorderVideoActivity, request code 100, is handled.
        // Cancelled recordings fall through and leave the picker open.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Uri uri = data.getParcelableExtra("uri");
            LogUtils.logDebug("uri:" + uri.toString());
            int duration = 0; //视频时长
            String path = null;  //视频路径
            MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), uri);
            // The duration comes from MediaPlayer, not from the cursor, even though the projection
            // also asks for DURATION.
            duration = mediaPlayer.getDuration();
            String[] mediaProjection = {MediaStore.Images.Media.DATA, MediaStore.Video.Media.DURATION};
            Cursor cursor = getActivity().getContentResolver().query(uri, mediaProjection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // path stays null if the query returns no row, and is returned as null in that
                // case.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            if (cursor != null)
                cursor.close();
            LogUtils.logDebug("duration##########——————" + duration);
            getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent().putExtra("path", path).putExtra("dur", duration));
            getActivity().finish();
        }
    }
}
