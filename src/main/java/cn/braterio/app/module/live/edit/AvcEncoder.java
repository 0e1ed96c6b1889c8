/*
 * Encodes raw frames to H.264 ("video/avc") with an Android MediaCodec encoder that is set up for
 * planar YUV 4:2:0 input at the given size, bitrate and frame rate. The constructor opens an
 * output file and starts the codec. After that, the two-argument offerEncoder converts each YV12
 * frame to I420 and copies the encoded bytes into a caller array, putting saved configuration
 * bytes in front of every frame whose fifth byte is 0x65. The one-argument overload passes input
 * through unchanged and writes each encoded buffer to the file. close stops the codec and closes
 * the file. getPlayTime is a separate static helper that reads a video's metadata.
 */
package cn.braterio.app.module.live.edit;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import cn.braterio.baseframe.common.utils.logger.Logger;

import com.leixiaohua1020.sffmpegandroidtranscoder.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AvcEncoder
{

	private MediaCodec mediaCodec;
	int m_width;
	int m_height;
	/**
	 * Holds a copy of the first encoder output that begins with 00 00 00 01. Once it is set, it is
	 * copied in front of each frame that the two-argument offerEncoder finds with 0x65 at index 4.
	 */
	byte[] m_info = null;
	private BufferedOutputStream outputStream;
	
	/**
	 * Scratch frame of width*height*3/2 bytes, for example 460800 for 640x480. It receives the
	 * I420 conversion and is later reused as temporary storage while configuration bytes are
	 * prepended.
	 */
	private  byte[] yuv420 = null;
	@SuppressLint("NewApi") 
	public AvcEncoder(int width, int height, int frameRate, int bitrate,Context mContext)
	{

		// If creating the file or opening the stream fails, the error is only printed and
		// construction goes on.
		File file = new File(FileUtils.newOutgoingFilePath(mContext));
		try
		{
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		try
		{
			outputStream = new BufferedOutputStream(new FileOutputStream(file));
			Logger.i("AvcEncoder", "outputStream initialized");
		} catch (Exception e){ 
			e.printStackTrace();
		}
		
		m_width  = width;
		m_height = height;
		yuv420 = new byte[width*height*3/2];
		try
		{
			mediaCodec = MediaCodec.createEncoderByType("video/avc");
		}catch (IOException e){
			e.printStackTrace();
		}

		MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc", width, height);
		mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
		mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
		// The codec expects the Y plane, then U, then V. The two-argument offerEncoder reorders
		// YV12 input to match, and the key frame interval of 1 asks for a key frame about every
		// second.
		mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
		mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
		 
		mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		mediaCodec.start();
	}

	/**
	 * Returns duration, width and height as strings in slots 0 to 2, or null if the retriever
	 * throws. The finally block releases the retriever either way.
	 */
	public static String[] getPlayTime(String uriPath) {

		MediaMetadataRetriever retr = new MediaMetadataRetriever();

		try {

			String[] resultVideo = new String[4];

			try {
				if (uriPath != null) {
					retr.setDataSource(uriPath);
				}


				//  当前视频的时长

				resultVideo[0] = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

				//当前视频宽度
				resultVideo[1] = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

				//当前视频高度
				resultVideo[2] = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

			} catch (Exception ex) {
				Logger.e("TAG", "MediaMetadataRetriever exception " + ex);
				return null;
			} finally {
				retr.release();
			}

			return resultVideo;
		} catch (Exception e) {
			// release() declares IOException on newer SDKs
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
	}
	/**
	 * Stopping the codec and closing the stream sit in separate try blocks, so the stream is still
	 * closed when stopping or releasing the codec throws.
	 */
	@SuppressLint("NewApi") 
	public void close() {
		try
		{
			mediaCodec.stop();
			mediaCodec.release();
		}catch (Exception e){ 
			e.printStackTrace();
		}
		try
		{
			if (outputStream != null)
			{
				outputStream.close();
			}
		}catch (Exception e){ 
			e.printStackTrace();
		}
	}
	
	/**
	 * Encodes one YV12 frame and returns the number of bytes written to output. The result is 0
	 * when nothing is ready yet, or -1 when the codec's first output does not start with 00 00 00
	 * 01. output must hold the configuration bytes plus a whole frame. Exceptions are printed and
	 * the count so far is returned.
	 */
	@SuppressLint("NewApi") 
	public int offerEncoder(byte[] input, byte[] output)
	{
		
		swapYV12toI420(input,yuv420,m_width, m_height);
		
		
		int pos = 0;
		try {
			
			ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
		    ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
		    // Waits with no time limit for a free input buffer, then queues the frame with
		    // presentation time 0 and no flags.
		    int inputBufferIndex = mediaCodec.dequeueInputBuffer(-1);
		    if (inputBufferIndex >= 0) 
		    {
		        ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
		        inputBuffer.clear();
		        inputBuffer.put(yuv420);
		        mediaCodec.queueInputBuffer(inputBufferIndex, 0, yuv420.length, 0, 0);
	        }

		    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
			// Output is polled without waiting, so encoded data for this frame may only come back
			// on a later call. Negative status codes end the loop.
			int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo,0);
			while (outputBufferIndex >= 0)
			{
				ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
				byte[] outData = new byte[bufferInfo.size];
				outputBuffer.get(outData);
				// The first output buffer is kept as configuration data and is not copied to
				// output.
				if(m_info != null)
				{
                    System.arraycopy(outData,0,output,pos,outData.length);
					pos += outData.length;
					
				}else{
					
					ByteBuffer spsPpsBuffer = ByteBuffer.wrap(outData);
					if (spsPpsBuffer.getInt()==0x00000001)
					{
						m_info = new byte[outData.length];
						System.arraycopy(outData,0,m_info,0,outData.length);
					}
					else 
					{
						return -1;
					}
				}
				mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
				outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
			}
			
			// Worked example: with pos 5000 and a 20-byte m_info, the frame is moved into yuv420,
			// m_info is written at offset 0, the frame is copied back starting at 20, and 5020 is
			// returned. yuv420 must be at least pos bytes long.
			if(pos > 4 && output[4] == 0x65)
			{
				System.arraycopy(output,0,yuv420,0,pos);
				System.arraycopy(m_info,0,output,0,m_info.length);
				System.arraycopy(yuv420,0,output,m_info.length,pos);
				pos += m_info.length;
			}
			
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return pos;
	}
	
	//将YV12数据转换为I420（交换U、V平面）
	private void swapYV12toI420(byte[] yuv420sp, byte[] yuv420p,int width, int height)  
	{  
	    // Copies the Y plane as is, then swaps the two quarter-size chroma planes. For 640x480,
	    // source bytes 384000 to 460799 go to 307200, and source bytes 307200 to 383999 go to
	    // 384000.
	    System.arraycopy(yuv420sp, 0, yuv420p, 0, width*height);  
	    System.arraycopy(yuv420sp, width*height+width*height/4, yuv420p, width*height, width*height/4);  
	    System.arraycopy(yuv420sp, width*height, yuv420p, width*height+width*height/4, width*height/4);  
	} 

	/**
	 * Passes input to the codec with no conversion, so it must already be planar I420 at the
	 * configured size. Every encoded buffer that is ready is appended to the output file.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) 
	public void offerEncoder(byte[] input)  
	{
		try 
		{
		    ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
		    ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
		    int inputBufferIndex = mediaCodec.dequeueInputBuffer(-1);
		    if (inputBufferIndex >= 0) 
		    {
		        ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
		        inputBuffer.clear();
		        inputBuffer.put(input);
		        mediaCodec.queueInputBuffer(inputBufferIndex, 0, input.length, 0, 0);
	        }

		    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
			int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
			while (outputBufferIndex >= 0) 
			{
				ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
				byte[] outData = new byte[bufferInfo.size];
				outputBuffer.get(outData);
				outputStream.write(outData, 0, outData.length);
				Logger.i("AvcEncoder", outData.length + " bytes written");
				mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
				outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
