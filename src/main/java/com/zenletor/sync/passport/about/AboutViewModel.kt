/*
 * Turns repository results into LiveData lists for the about and FAQ screens. fetchAboutInfo
 * builds labelled detail rows plus a link list from the fetched info, while fetchFaqList publishes
 * the FAQ list unchanged. Both subscriptions are held in one CompositeDisposable, which onCleared
 * clears. The nested Factory receives the repository by injection and builds the ViewModel from
 * it.
 */
package com.zenletor.sync.passport.about

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.disposedBy
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class AboutViewModel constructor(
    private val aboutRepository: AboutRepository
) : ViewModel() {

    private val disposeBag = CompositeDisposable()

    /**
     * Must be assigned before fetchAboutInfo's success callback runs, because that callback reads
     * the row labels from it; an unassigned context throws there.
     */
    lateinit var context: Context
    val faqItems = MutableLiveData<List<FaqItem>>()
    val appDetails = MutableLiveData<List<AboutAppItem>>()
    val offsiteLinks = MutableLiveData<List<OffsiteLink>>()

    fun fetchAboutInfo() {
        // Rows are built in a fixed order: developer, website, feedback, version. Only the website
        // and feedback rows pass a third argument.
        aboutRepository.getAboutInfo()
            .subscribe(
                { info ->
                    val appDetailList: List<AboutAppItem> = listOf(
                        AboutAppItem(context.getString(R.string.developer), info.developerApp),
                        AboutAppItem(context.getString(R.string.website), info.urlApp, info.urlApp),
                        AboutAppItem(
                            context.getString(R.string.feedback),
                            "apps@vendor.example",
                            "mailto:apps@vendor.example"
                        ),
                        AboutAppItem(context.getString(R.string.version), info.versionApp),
                    )
                    // postValue lets this callback run on any thread. Errors are only logged, so
                    // on failure the LiveData keep their previous values.
                    appDetails.postValue(appDetailList)
                    offsiteLinks.postValue(info.linksApplicable)
                },
                { Timber.e(it) }
            )
            .disposedBy(disposeBag)
    }

    fun fetchFaqList() {
        aboutRepository.getFaq()
            .subscribe(
                { faqItems.postValue(it) },
                { Timber.e(it) }
            )
            .disposedBy(disposeBag)
    }

    /**
     * Clearing disposes pending fetches, so their callbacks stop posting once the ViewModel is
     * gone.
     */
    override fun onCleared() {
        disposeBag.clear()
        super.onCleared()
    }

    @Reusable
    class Factory @Inject constructor(
        private val aboutRepository: AboutRepository
    ) : ViewModelProvider.Factory {

        /**
         * Only AboutViewModel or one of its supertypes passes isAssignableFrom; any other class
         * throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AboutViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return AboutViewModel(
                    aboutRepository
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
            }
        }
    }
}
