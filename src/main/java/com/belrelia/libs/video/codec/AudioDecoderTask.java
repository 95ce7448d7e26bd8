/*
 * Decodes the first audio track of the activity's media source on a background thread and streams
 * the PCM output into an AudioTrack, which it creates and stores on the activity. doInBackground
 * runs openMedia, which sets up the extractor, the track, the decoder and the buffer arrays. It
 * then runs decode, which pumps samples from the extractor into the codec, and codec output into
 * the track, until end of stream or cancellation. Progress is published once setup succeeds, which
 * shows the status view on the UI thread. onPostExecute or onCancelled hides that view and
 * releases the codec, the extractor and the track.
 */
package com.belrelia.libs.video.codec;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.belrelia.libs.video.ViewIds;

import java.nio.ByteBuffer;

final class AudioDecoderTask extends AsyncTask<Object, Object, Object> {
	final MediaCodecActivity activity;
	String mimeType;
	MediaExtractor extractor;
	MediaCodec codec;
	MediaFormat trackFormat;
	
	/**
	 * These arrays belong to the codec and are indexed by the values the dequeue calls return;
	 * outputBuffers is fetched again when the codec reports that its output buffers changed.
	 */
	ByteBuffer[] inputBuffers, outputBuffers;

	TextView statusView;

	/**
	 * openMedia must run first because decode uses the extractor and codec it creates; both run
	 * off the UI thread.
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		openMedia();
		return decode();
	}

	@Override
	protected final void onPostExecute(Object result) {
		releaseResources();
		statusView.setVisibility(View.GONE);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		// This runs on the UI thread after publishProgress, which openMedia calls only once setup
		// has reached its end.
		statusView.setVisibility(View.VISIBLE);
	}

	AudioDecoderTask(MediaCodecActivity activity) {
		this.activity = activity;
		// The view is resolved up front so the UI-thread callbacks can show and hide it without a
		// lookup.
		statusView = (TextView)activity.findViewById(ViewIds.audio_status);
    }
	

	// Runs in the background: the media may be remote.
	private void openMedia() {
		// Below Jelly Bean nothing is opened, so extractor and codec stay null and decode's first
		// call ends in its generic catch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

		    try {
		    	
		    	extractor = new MediaExtractor();
		    	extractor.setDataSource(activity.mediaUrl);
		    	
		        // Select the first audio track we find, ignore the rest.
		    	int trackIndex = MediaCodecActivity.selectTrack(extractor, 1);
		    	
		    	if (trackIndex != -1) {
		    		trackFormat = extractor.getTrackFormat(trackIndex);
		    		mimeType = trackFormat.getString(MediaFormat.KEY_MIME);
		    		
		    		// Any track already left on the activity is released before a new one replaces
		    		// it.
		    		if (activity.audioTrack != null) {
		    		    activity.audioTrack.release();
		    		    activity.audioTrack = null;
		    		}

		    		// This is a static field, so every activity instance sees the rate of the
		    		// audio track opened most recently.
		    		MediaCodecActivity.sampleRate = trackFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
		    		
		    		// The track gets exactly the minimum streaming buffer for this rate and for
		    		// the activity's channel and encoding settings.
		    		int minBufferSize = AudioTrack.getMinBufferSize(MediaCodecActivity.sampleRate,
                            MediaCodecActivity.channelConfig, MediaCodecActivity.audioFormat);

		    		activity.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 
		    				MediaCodecActivity.sampleRate, MediaCodecActivity.channelConfig, 
		    				MediaCodecActivity.audioFormat, minBufferSize, AudioTrack.MODE_STREAM);
		    		
		    		// An uninitialized track is only reported as a logged stack trace; execution
		    		// continues to the volume, play and codec setup below.
		    		if (activity.audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
		    			Exception ex = new Exception("AudioTrack initialization failed");
		    			try {
		    				throw ex;
		    			} catch (Exception e) {
		    				e.printStackTrace();
		    			}
		    			
		    		}
		    		// Playback starts before any data is written; in stream mode the track plays
		    		// PCM as decode writes it.
		    		activity.audioTrack.setStereoVolume(1f, 1f);
		    		activity.audioTrack.play();

		    		codec = MediaCodec.createDecoderByType(mimeType);
		    		// With no surface and no crypto, the decoder hands back PCM in its output
		    		// buffers for decode to copy.
		    		codec.configure(trackFormat, null, null, 0);
		    		codec.start();

		    		inputBuffers = codec.getInputBuffers();
		    		outputBuffers = codec.getOutputBuffers();
		    		// Selecting the track makes readSampleData and advance in decode walk only
		    		// this track's samples.
		    		extractor.selectTrack(trackIndex);
		    		
		    		publishProgress();
		    	}
		    	
		    } catch (Exception e) {
				e.printStackTrace();
			}
		}


	}
	
	
	/**
	 * inputEos stops feeding the codec once the extractor runs dry, outputEos ends the loop once
	 * the codec emits its end-of-stream buffer, and failed records that decode ended on an
	 * exception.
	 */
	boolean failed = false;
	boolean inputEos = false;
	boolean outputEos = false;
	
	private Void decode() {
		
		try {
			// The index is read once, because only one track is selected.
			int audioSampleTrackIndex = extractor.getSampleTrackIndex();

			while (!outputEos && !isCancelled()) {
				
				// The 1000 µs timeouts keep the loop alternating between input and output so
				// neither side stalls the other; after end of input, the index -1 skips feeding.
				int inputBufIndex = inputEos ? -1 : codec.dequeueInputBuffer(1000L);
				if (inputBufIndex >= 0) {
					ByteBuffer dstBuf = inputBuffers[inputBufIndex];
					int sampleSize = extractor.readSampleData(dstBuf, 0);
					// Each input buffer re-reads the track format and is flagged as codec config
					// when that format has a key named exactly "csd".
					int flags = (extractor.getTrackFormat(audioSampleTrackIndex)).containsKey("csd")
							? MediaCodec.BUFFER_FLAG_CODEC_CONFIG : 0;
					long presentationTimeUs = 0;

					// readSampleData returns a negative size at end of stream; an empty buffer
					// with the end-of-stream flag is then queued at time 0.
					if (sampleSize < 0) {
						inputEos = true;
						sampleSize = 0;
					} else {
						presentationTimeUs = extractor.getSampleTime();
					}

					try {
						codec.queueInputBuffer(inputBufIndex, 0, sampleSize, presentationTimeUs, inputEos ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : flags);
					} catch (MediaCodec.CryptoException e) {
						e.printStackTrace();
					}

					if (!inputEos) {
						extractor.advance();
					}
				}
				
				int res = 0;
			    MediaCodec.BufferInfo inoutBufInfo = new MediaCodec.BufferInfo();
				res = codec.dequeueOutputBuffer(inoutBufInfo, 1000L);
				if (res >= 0) {
					ByteBuffer outputBuffer = outputBuffers[res];

					byte[] chunk = new byte[inoutBufInfo.size]; // this buffer
														// stores
														// the
														// PCM
														// data

					outputBuffer.get(chunk); // Read the
												// buffer,
												// and clear
												// it to
												// play.
					outputBuffer.clear();
					// Zero-length buffers, such as a bare end-of-stream buffer, are skipped;
					// AudioTrack.write in stream mode blocks until the data is accepted, so
					// playback speed paces this loop.
					if (chunk.length > 0) {
						activity.audioTrack.write(chunk, 0, chunk.length); // to
																	// the
																	// audio
																	// track
					}

					// res have now the index of the output buffer to
					// release.
					codec.releaseOutputBuffer(res, false);
					// End of stream is checked after the buffer has been written and released, so
					// its last PCM is still played.
					if ((inoutBufInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
						outputEos = true;
					}

				} else if (res == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
					outputBuffers = codec.getOutputBuffers();
				} else if (res == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					// Subsequent data will conform to new format.
					MediaFormat format = codec.getOutputFormat();
					Log.d(activity.codecLogTag, "Output format has changed to " + format);
					// The track's playback rate is set to the sample rate the decoder reports, so
					// output whose rate differs from the container's plays at the right speed.
					activity.audioTrack.setPlaybackRate(format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
				}
			}
			// Resources are released here and again in onPostExecute; the null checks in
			// releaseResources make the second call do nothing.
			releaseResources();
			
		} catch (IllegalStateException e) {
			failed = true;
			e.printStackTrace();
		} catch (Exception e) {
			failed = true;
			e.printStackTrace();
			Log.e("MediaCodec", "ENCODING/DECODING Failed");
		}

		
		// The result is always null; the outcome is kept only in failed.
		return null;
	}
	
	
	@Override
	protected final void onCancelled() {
		super.onCancelled();
		statusView.setVisibility(View.GONE);
		releaseResources();
		Log.e("MediaCodec", "MediaCodec Cancled");
	}


	/**
	 * Each resource is nulled after release, so repeated calls from decode, onPostExecute and
	 * onCancelled are harmless. This method also releases the AudioTrack that the activity holds.
	 */
	private void releaseResources() {
		if (codec != null) {
			codec.stop();
			codec.release();
			codec = null;
		}

		if (extractor != null) {
			extractor.release();
			extractor = null;
		}
		
		if (activity.audioTrack != null) {
		    activity.audioTrack.release();
		    activity.audioTrack = null;
		}

	}

}
