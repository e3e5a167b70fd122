/*
 * Fetches the current live-stream state from the API, decides whether the stream is already live
 * or still scheduled, and runs a one-second countdown until it starts. Results reach callers
 * through the callbacks of getInitStreamState and through local broadcasts tagged with an
 * "extra_command" extra, which are sent only while a context is registered. The request, the timer
 * and the pause and resume methods share streamStartTimestamp, streamURL, broadcastingNow and
 * isCounting. A screen calls resumeCountdownIfNeeded when shown and pauseCountdownIfNeeded when
 * hidden, so the timer is cancelled and later rebuilt from the stored start timestamp.
 */
package com.talnotec.app.main.managers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talnotec.app.TalnoTecApp
import com.talnotec.app.R
import com.talnotec.app.data.models.authentication.AppEnvironment
import com.talnotec.app.data.models.response.live.AlreadyInitiatedStreamResponse
import com.talnotec.app.dialogs.ErrorDialog
import com.talnotec.app.network.ApiService
import com.talnotec.app.utility.Constants
import com.talnotec.app.utility.Utils
import java.util.UUID
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

object LiveStreamManager
{
	const val TAG = "LiveStreamManager"

	// Target for local broadcasts and owner of the countdown for pausing; while it is null, every
	// broadcast is dropped.
	private var context: Context? = null
	var streamStartTimestamp: Long = 0
	var streamURL: String? = null
	var broadcastingNow: Boolean = false
	private var countDownTimer: CountDownTimer? = null

	var countDownSeconds: Long = 0
		internal set

	var countDownMinutes: Long = 0
		internal set
	var appEnvironment: AppEnvironment? = null
	var isCounting: Boolean = false
		internal set

	// These accessors get their own JVM names so they do not clash with the getters and setters
	// Kotlin generates for the same properties.
	@JvmName("appEnvironmentValue") fun getAppEnvironment(): AppEnvironment? = appEnvironment
	@JvmName("updateAppEnvironment") fun setAppEnvironment(environment: AppEnvironment?) { appEnvironment = environment }
	@JvmName("countDownMinutesValue") fun getCountDownMinutes(): Long = countDownMinutes
	@JvmName("streamUrlValue") fun getStreamURL(): String? = streamURL
	@JvmName("isCountingNow") fun isCounting(): Boolean = isCounting

	private val apiService: ApiService = TalnoTecApp.apiServiceInstance
	private val mCompositeSubscription: CompositeSubscription = CompositeSubscription()

	/**
	 * This method gona take data about stream from api
	 */
	fun getInitStreamState(onLiveStreamMissingError: (String) -> Unit = { },
	                       onLiveStreamMissing: () -> Unit = { },
	                       onLiveStreamExist: (String) -> Unit = { })
	{
		var subscription: Subscription? = null
		subscription = this.apiService.getInitStream()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(object : Observer<AlreadyInitiatedStreamResponse>
				           {
					           // Terminal events remove the request from the shared composite so
					           // finished subscriptions do not build up there.
					           override fun onCompleted() { subscription?.let { mCompositeSubscription.remove(it) } }
					           override fun onError(e: Throwable) {
						           subscription?.let { mCompositeSubscription.remove(it) }
						           val randomUUID = UUID.randomUUID().toString()
						           // The same UUID goes into the user-facing message and the
						           // Firebase report, so a shown error can be matched to its
						           // logged exception.
						           onLiveStreamMissingError.invoke(Utils.errorMessageWithUuid(e, randomUUID, "default_message_error_uuid"))
						           Utils.sendExceptionDetailsToFirebase(e, randomUUID, "getInitStreamState-LiveStreamManager")
						           // The dialog is built on the app's current context, and any
						           // failure to show it is only logged.
						           try
						           {
							           ErrorDialog.newInstance(TalnoTecApp.CurrentContext)
									           .displayError(
											           TalnoTecApp.CurrentContext.getResources()
													           .getString(R.string.something_went_wrong),
											           Utils.errorMessageWithUuid(e, randomUUID, "default_message_error_uuid"))
						           }
						           catch (ex: Exception)
						           {
							           ex.message?.let { Log.e("Error dialog", it) }
						           }
					           }

					           override fun onNext(alreadyInitiatedStreamResponse: AlreadyInitiatedStreamResponse) {
						           if(Utils.haveLiveStream(alreadyInitiatedStreamResponse))
						           {
							           // Only the first entry of the response is used.
							           val data = alreadyInitiatedStreamResponse.data[0]
							           streamStartTimestamp = data.startTs
							           // For example, startTs 1000 with the clock at 990 gives 10,
							           // so the countdown starts; 0 or less counts as live.
							           val isLiveNow = differenceToTimeStamp(streamStartTimestamp) <= 0
							           streamURL = data.hlsUrl
							           if(isLiveNow)
							           {
								           broadcastingNow = true
								           onLiveStreamExist.invoke(data.hlsUrl)
							           }
							           else
							           {
								           // The countdown is started before the callback runs, so
								           // isCounting is already true inside it.
								           startCountdown()
								           onLiveStreamMissing.invoke()
							           }
						           }
						           else
						           {
							           // With no stream, the URL and timer are cleared, but
							           // broadcastingNow is left as it was.
							           streamURL = null
							           stopCountdownTimer()
							           onLiveStreamMissing.invoke()
						           }
					           }
				           })
		// The subscription is held in the shared composite until the request terminates.
		this.mCompositeSubscription.add(subscription)
	}

	/**
	 * Method returns difference to moment stream begins
	 *
	 * @param timeStamp UNIX time
	 * @return seconds
	 */
	internal fun differenceToTimeStamp(timeStamp: Long): Long {
		// Integer division truncates the clock to whole seconds, and a positive result means the
		// start is still ahead.
		return timeStamp - System.currentTimeMillis() / 1000
	}

	fun pauseCountdownIfNeeded(context: Context?) {
		// A pause from a context other than the registered one is ignored; it goes ahead when the
		// contexts match or none is registered.
		if(context != this.context && this.context != null)
			return
		this.context = null
		// isCounting stays true, so a later resume rebuilds the timer.
		if(this.isCounting)
		{
			this.countDownTimer?.cancel()
			this.countDownTimer = null
		}
	}

	// Registering a context replaces any earlier one.
	fun resumeCountdownIfNeeded(context: Context) {
		this.context = context
		if(this.isCounting)
		{
			this.startCountdown()
		}
	}

	fun startCountdown() {
		broadcastingNow = false
		// stopCountdownTimer clears isCounting, so the flag must be set again after it.
		stopCountdownTimer()
		isCounting = true
		val intent = Intent()
		intent.putExtra("extra_command", Constants.COMMAND_DISPLAY_BROADCAST_BANNER)
		sendLocalBroadcast(intent)
		// For example, 90 seconds left gives 90000 ms; with zero or less, CountDownTimer calls
		// onFinish right away and the live-now broadcast is sent.
		val miliDiff = differenceToTimeStamp(streamStartTimestamp) * 1000
		this.countDownTimer = object : CountDownTimer(miliDiff, 1000)
		{
			override fun onTick(millisUntilFinished: Long) {
				// For example, 125000 ms left gives 125 s, which is 2 minutes and 5 seconds.
				val secondsLeft = millisUntilFinished / 1000
				countDownMinutes = secondsLeft / 60
				countDownSeconds = secondsLeft % 60
				val bundle = Bundle()
				bundle.putLong("extra_minutes", countDownMinutes)
				bundle.putLong("extra_seconds", countDownSeconds)
				val intent = Intent()
				intent.putExtra("extra_command", Constants.COMMAND_UPDATE_COUNTDOWN)
				intent.putExtra("extra_service_bundle", bundle)
				sendLocalBroadcast(intent)
			}

			override fun onFinish() {
				isCounting = false
				countDownTimer = null
				dispatchBroadcastingNow()
			}
		}
		countDownTimer?.start()
	}

	/**
	 * Method will dispatch broadcast that activity should display player with loaded url.
	 */
	internal fun dispatchBroadcastingNow() {
		val intent = Intent()
		intent.putExtra("extra_command", Constants.COMMAND_DISPLAY_LIVE_NOW)
		// The flag is set before sending, so receivers that read it see true.
		broadcastingNow = true
		sendLocalBroadcast(intent)
	}

	fun stopCountdownTimer() {
		// isCounting is always reset, so a paused countdown (timer null, flag true) is not
		// resumed after the stream ends.
		this.isCounting = false
		if(this.countDownTimer != null)
		{
			countDownTimer?.cancel()
			countDownTimer = null
		}
	}

	fun liveStreamEnded() {
		this.broadcastingNow = false
		this.streamURL = null
		this.stopCountdownTimer()
	}

	fun sendLocalBroadcast(intent: Intent) {
		// The action is set here, so every intent sent through this method carries the same
		// action.
		context?.let { context ->
			intent.action = "broadcast_aplication_data"
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
		}
	}

}
