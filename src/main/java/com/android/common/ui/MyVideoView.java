/*
 * Plays a video URI on a SurfaceView with a MediaPlayer and tracks, in two ints, the state the
 * player is in and the state the caller wants. Playback needs both a URI and a live surface.
 * openVideo runs from setVideoURI and again from surfaceCreated, and it returns early until both
 * exist; surfaceDestroyed releases the player. start() and seekTo() act at once only after
 * preparation. Otherwise they are remembered in targetState and seekWhenPrepared and applied when
 * the player reports it is prepared.
 */
package com.android.common.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class MyVideoView extends SurfaceView {
	String TAG = "MyVideoView";
	
	private Uri mUri;
	private Map headers;
	
	/**
	 * Set to 0 by init and release, 1 by openVideo, 2 by onPrepared, 3 by start(), 5 on completion
	 * and -1 on error.
	 */
	int currentState = 0; //current state of the player
	
	int videoWidth;  //the width of video
	int videoHeight; //the height of video
	int bufferPercentage; 
	/**
	 * Pending seek in milliseconds; 0 means no seek is pending.
	 */
	int seekWhenPrepared; //save the current position when suspended the play
	/**
	 * The state the caller asked for. start() sets it to 3 even before a player exists, so
	 * playback can begin once the player is prepared.
	 */
	int targetState = 0; 
	int surfaceHeight;
	int surfaceWidth;
	
	SurfaceHolder surfaceHolder = null;
	MediaPlayer mediaPlayer = null;
	Context mContext = null;
	
	MediaPlayer.OnCompletionListener completionListener;
	MediaPlayer.OnPreparedListener userPreparedListener;
	MediaPlayer.OnErrorListener errorListener;
	MediaPlayer.OnInfoListener infoListener;
	
    public MyVideoView(Context context) {
		super(context);
		mContext = context;
		initVideoView();
	}
	
	
	public MyVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
        initVideoView();
	}

	
	public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initVideoView();
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the video size only under an UNSPECIFIED spec; under AT_MOST or
        // EXACTLY the spec size wins.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);//获取视频宽度 
        int height = getDefaultSize(videoHeight, heightMeasureSpec);//获取视频高度 
        setMeasuredDimension(width, height);
	}

	private void initVideoView() {
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(mSHCallback);//添加一个SurfaceHolder.Callback回调接口 
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//指定SurfaceView自己不管理的Buffer的类型
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        currentState = 0;
        targetState  = 0;
	}
	
	MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new
        MediaPlayer.OnVideoSizeChangedListener()
	{
	
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height)
	{
		videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        // A size of 0 means the player has no dimensions yet, so the surface buffer size is left
        // as it is.
        if(videoWidth != 0 &&videoHeight != 0)
        {
            //设置固定宽高进行播放
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
	}
	};
	
	MediaPlayer.OnPreparedListener mPreparedListener = new 
			MediaPlayer.OnPreparedListener() {
		public void onPrepared(MediaPlayer mp){
			currentState = 2;
			videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            // Applies a seek that seekTo() stored before preparation; with the state now 2, seekTo
            // reaches the player and clears the stored value.
            int seekToPosition = seekWhenPrepared;
            if(seekToPosition != 0)
            {
                //如果有记录播放位置
                seekTo(seekToPosition);
            }
            if(videoWidth !=0 && videoHeight!=0)
            {
                //获取视频高度和宽度,设置Holder的固定大小
                //设置固定宽高进行播放
                getHolder().setFixedSize(videoWidth, videoHeight);				
                // Both branches start only if start() was requested earlier; preparation by itself
                // does not start playback.
                if(targetState == 3)
                {
               
                    mp.start();
                }
            }
            else
            {
                 if(targetState == 3)
                 {
                    mp.start(); 
                 }
            }
		}
	};
	
	private MediaPlayer.OnCompletionListener completionHandler =
		 new MediaPlayer.OnCompletionListener() {
			@Override
		    public void onCompletion(MediaPlayer mp) 
			{
		         currentState = 5;
		         targetState = 5;
		         if(completionListener!=null)
		         {
		             completionListener.onCompletion(mp);
		         }
		    }
		   	};
    
    private MediaPlayer.OnInfoListener infoHandler =
	 new MediaPlayer.OnInfoListener() {
		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) 
		{ 
			if(infoListener !=null)
			{
				infoListener.onInfo(mp,what,extra);
			}
			// Returning true marks every info event as handled, whether or not a listener is set.
			return true;			
		}
   	};
   	
   	private MediaPlayer.OnErrorListener errorHandler = 
   		new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				currentState = -1;
				targetState = -1;
				// A listener that returns true has handled the error. Otherwise the completion
				// listener is told the clip ended. Both paths return true.
				if (errorListener != null && errorListener.onError(mp, what, extra)) {
					return true;
				}
				// An unhandled error ends the clip for the listener, but the state stays -1.
				if (completionListener != null) {
					completionListener.onCompletion(mp);
				}
				return true;
			}
   	};
	
   	private MediaPlayer.OnBufferingUpdateListener bufferingHandler = 
   		new MediaPlayer.OnBufferingUpdateListener() {
		    @Override
		    public void onBufferingUpdate(MediaPlayer mp, int percent) 
		    {
		         bufferPercentage  = percent;
		    }
	};


	public void setVideoURI(Uri uri) {
    	setVideoURI(uri, null);
	}
    
    public void setOnCompletionListener(
           MediaPlayer.OnCompletionListener l){
        completionListener = l;
    }
    
    public void setVideoURI(Uri uri,Map header)
    {
    	//初始化文件路径
        mUri = uri;
        headers = header;  
        //初始态播放起点
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }
	
	SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback(){
		
		public void surfaceChanged(SurfaceHolder holder, int format,int width, 
				                     int height){
			surfaceWidth = width;
			surfaceHeight = height;
			
			boolean isValidState = (targetState == 3);
			boolean hasValidSize = 
			        ((videoWidth == width)&&(videoHeight == height));
			// Starts here only when start() was requested and the surface already matches the
			// video size, applying any pending seek first.
			if(mediaPlayer != null && isValidState && hasValidSize)
			{
				if(seekWhenPrepared !=0)
				{
					seekTo(seekWhenPrepared);
				}
				start();
			}  
		}
		
		public void surfaceCreated(SurfaceHolder holder){
			surfaceHolder = holder;
			openVideo();
		}
		
		public void surfaceDestroyed(SurfaceHolder holder){
			surfaceHolder = null;
			// Passing true also resets targetState, so a new surface does not resume playback by
			// itself.
			release(true);   
		}
		
	};
	
	final void openVideo() {
        if (mUri == null || surfaceHolder == null) {
            return;
        }
        // Broadcasts a pause request to the music service before a new player is built.
        // release(false) keeps targetState, so a start() made before the surface existed still
        // takes effect.
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        mContext.sendBroadcast(i);
        release(false);//释放占用对象
        try {
        	mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mediaPlayer.setOnCompletionListener(completionHandler);
            mediaPlayer.setOnErrorListener(errorHandler);
            mediaPlayer.setOnInfoListener(infoHandler);
            mediaPlayer.setOnBufferingUpdateListener(bufferingHandler);
            bufferPercentage = 0;
            mediaPlayer.setDataSource(mContext, mUri,headers);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            // we don't set the target state here either, but preserve the
            // target state that was there before.
            currentState = 1;
        } catch (IOException ex) {
            Log.w(TAG, "Unable to open content: " + mUri, ex);
            currentState = -1;
            targetState  = -1;
            errorHandler.onError(mediaPlayer, 
            		             MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "Unable to open content: " + mUri, ex);
            currentState = -1;
            targetState  = -1;
            errorHandler.onError(mediaPlayer, 
            		             MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }

    }
	
	/**
	 * Does nothing when there is no player; openVideo passes false so that targetState is kept.
	 */
	final void release(boolean cleartargetstate){
		if(mediaPlayer!=null){
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = 0;
			if(cleartargetstate){
				targetState = 0;
			}
		}
	}
	
	 public void start(){
         if(isInPlaybackState())
         {
             mediaPlayer.start();
             currentState = 3;
         }
         // targetState is set either way, so a call made before preparation is carried out by
         // onPrepared or surfaceChanged.
         targetState = 3;
    }
	
	 public void seekTo(int msec){
         if(isInPlaybackState())
         {
             mediaPlayer.seekTo(msec);
             seekWhenPrepared = 0;
         }
         else
         {
             seekWhenPrepared = msec;
         }
    }
	 
	 /**
	  * The player accepts start and seek only when it exists and the state is not 0, 1 or -1.
	  */
	 private boolean isInPlaybackState()
	 {
		 return (mediaPlayer != null &&
		 			   currentState != -1&&
		 			   currentState != 0&&
		 			   currentState != 1);
	 }
}
