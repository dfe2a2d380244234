/*
 * Pages push notifications into a RecyclerView, showing title, content, relative date and an icon,
 * and reports taps through itemClickEvent. Rows with one specific reward title may swap their icon
 * for a URL read from a system setting. That setting is fetched through getSystemSetting on the IO
 * dispatcher and delivered on the main thread. The fetched setting is kept in systemSettingCache
 * and the resolved URL in rewardNotificationImageUrl; both are shared by all holders, so later
 * reward rows can load directly. Items are matched by objectId and compared by equality.
 */
package com.norladex.cloudCommunity.adapter

import android.graphics.drawable.PictureDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.norladex.cloudCommunity.model.pushContent.PushContent
import com.norladex.cloudCommunity.model.systemsetting.SystemSetting
import com.norladex.cloudCommunity.model.systemsetting.SystemSettingRepository
import com.norladex.communityPlus.R
import app.binding.PushContentItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import svg.SvgGlideSetup
import svg.SvgRequestListener
import app.util.DateUtils

class PushContentAdapter(
    private val systemSettingRepository: SystemSettingRepository? = null,
    private val coroutineScope: CoroutineScope? = null,
    val itemClickEvent: (PushContent) -> Unit = { },
) :
    PagingDataAdapter<PushContent, PushContentAdapter.PushContentViewHolder>(PushContentDiffCallback()) {

    // Cache for system settings to avoid repeated repository calls
    private val systemSettingCache = mutableMapOf<String, SystemSetting?>()
    // Holds the resolved reward icon URL. It stays null while the first lookup is pending, and
    // also when the chosen icon was a drawable resource rather than a string.
    private var rewardNotificationImageUrl: String? = null

    /**
     * Get cached system setting or fetch it from the repository (asynchronous)
     */
    fun getSystemSetting(key: String, onResult: (SystemSetting?) -> Unit) {
        // A null entry counts as a miss whether the key was never fetched or the fetch stored
        // null, so a null setting is requested again on the next call.
        val cached = systemSettingCache[key]
        if (cached != null) {
            onResult.invoke(cached)
            return
        }
        // Without a repository or a scope, onResult is never called and the row keeps the image it
        // already shows.
        val repository = systemSettingRepository ?: return
        val scope = coroutineScope ?: return
        scope.launch(Dispatchers.IO) {
            // runCatching routes any repository exception to onFailure, which reports null to the
            // caller instead of throwing.
            val result = runCatching { repository.getOneSystemSetting(key) }
            result.onSuccess { systemSetting ->
                systemSettingCache[key] = systemSetting
                // The callback runs on Main because it updates views.
                withContext(Dispatchers.Main) {
                    onResult.invoke(systemSetting)
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    onResult.invoke(null)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushContentViewHolder {
        val binding = PushContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PushContentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PushContentViewHolder, position: Int) {
        // The non-null assertion means this adapter expects a loaded item at every bound position.
        val pushContent = getItem(position)!!
        holder.bind(pushContent)
    }

    inner class PushContentViewHolder(private val binding: PushContentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(pushContent: PushContent) {
            // An exact match against this fixed title decides whether the reward icon path is
            // used.
            val isRewardNotification = pushContent.title == "好康幫回饋已發送!"
            binding.titleTextView.text = pushContent.title
            binding.contextTextView.text = pushContent.content
            binding.dateTextView.text = DateUtils.getRelativeTimeFromNow(pushContent.createdAt)
            // Use default image if iconImageUrl is empty
            val imageUrl =
                pushContent.iconImageUrl.ifEmpty { R.drawable.img_apartmenthead_default }
            if (isRewardNotification) {
                // Load immediately with default URL (reuse cached URL if available)
                val cachedUrl = rewardNotificationImageUrl
                if (cachedUrl != null) {
                    loadImage(cachedUrl)
                } else {
                    // The default icon is shown at once so the row is not blank during the fetch,
                    // and the callback then replaces it. Every reward row bound before the first
                    // result arrives starts its own lookup.
                    loadImage(imageUrl)
                    getSystemSetting(
                        key = "PAYMENTREWARDBRAND_NOTIFY_IMAGE"
                    ) { systemSetting ->
                        loadSettingImage(imageUrl, systemSetting)
                    }
                }
            } else {
                // Load regular image immediately
                loadImage(imageUrl)
            }
            binding.root.setOnClickListener {
                onItemClicked(pushContent, it)
            }
        }

        private fun loadSettingImage(defaultImageUrl: Any, systemSetting: SystemSetting?) {
            // A nonblank cdnUrl from the setting wins; otherwise the default passed in is used.
            val rewardImageUrl = extractCdnUrl(systemSetting)
                ?.takeIf { it.isNotBlank() }
                ?: defaultImageUrl
            // as? String stores null when the fallback was a drawable Int, so later reward rows go
            // through getSystemSetting again.
            rewardNotificationImageUrl = rewardImageUrl as? String
            loadImage(rewardImageUrl)
        }

        private fun extractCdnUrl(systemSetting: SystemSetting?): String? {
            val value = systemSetting?.value ?: return null
            // The setting value may be a map or a string, and a string may hold JSON or looser
            // key-value text.
            return when (value) {
                is Map<*, *> -> (value["cdnUrl"] as? String)?.takeIf { it.isNotBlank() }
                is String -> {
                    runCatching {
                        // optString returns an empty string for a missing key, and takeIf turns
                        // that into null so the regex runs. Malformed JSON throws, and getOrNull
                        // also gives null.
                        JSONObject(value).optString("cdnUrl")
                    }.getOrNull()?.takeIf { it.isNotBlank() }
                        ?: Regex("""cdnUrl\s*[=:]\s*([^,}\s]+)""").find(value)?.groupValues?.getOrNull(1)
                }
                else -> null
            }
        }

        private fun loadImage(imageUrl: Any) {
            // The SVG path is chosen by a case-insensitive ".svg" ending. Int resources and all
            // other URLs take the circle-cropped bitmap path.
            if (imageUrl is String && imageUrl.endsWith(".svg", ignoreCase = true)) {
                val context = itemView.context.applicationContext
                // This runs before Glide is asked to decode into PictureDrawable below.
                SvgGlideSetup.ensureInitialized(context)
                Glide.with(itemView.context)
                    .`as`(PictureDrawable::class.java)
                    .listener(SvgRequestListener())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .load(imageUrl)
                    .into(binding.imageView)
                return
            }
            Glide.with(itemView.context)
                .load(imageUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.imageView)
        }

        private fun onItemClicked(pushContent: PushContent, view: View) {
            itemClickEvent.invoke(pushContent)
        }
    }

    private class PushContentDiffCallback : DiffUtil.ItemCallback<PushContent>() {

        override fun areItemsTheSame(oldItem: PushContent, newItem: PushContent): Boolean {
            // objectId alone decides whether two items are the same row, so moves and updates are
            // tracked per notification.
            return oldItem.objectId == newItem.objectId
        }

        override fun areContentsTheSame(oldItem: PushContent, newItem: PushContent): Boolean {
            // Full equality decides whether a same-id item needs rebinding.
            return oldItem == newItem
        }
    }
}
