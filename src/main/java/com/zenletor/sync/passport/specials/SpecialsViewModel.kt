/*
 * Exposes the specials as LiveData for the screen. Each reload subscribes to the repository's
 * stream and posts every emitted Resource. The subscriptions are collected in a
 * CompositeDisposable that is cleared when the view model is cleared.
 */
package com.zenletor.sync.passport.specials

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.CenterSpecial
import com.zenletor.sync.passport.data.repositories.SpecialsRepository
import com.zenletor.sync.passport.extensions.disposedBy

import dagger.Reusable

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class SpecialsViewModel(private val specialsRepository: SpecialsRepository) : ViewModel() {
    /**
     * Holds no value until the first emission arrives, so observers get nothing before then.
     */
    val specials = MutableLiveData<Resource<List<CenterSpecial>>>()
    private val disposeBag = CompositeDisposable()

    fun reload() {
        loadSpecials()
    }

    private fun loadSpecials() {
        // postValue lets emissions arrive on any thread; LiveData hands observers the latest
        // posted value on the main thread.
        specialsRepository.getSpecials().subscribe {
            specials.postValue(it)
        }.disposedBy(disposeBag)
    }

    override fun onCleared() {
        // Clearing disposes every subscription added by reload, so no further values are posted
        // after the screen's view model is gone.
        disposeBag.clear()
        super.onCleared()
    }

    @Reusable
    class Factory @Inject constructor(private val specialsRepository: SpecialsRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // The factory builds only SpecialsViewModel; a request for any other class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(SpecialsViewModel::class.java)) {
                return SpecialsViewModel(specialsRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel Class " + modelClass.canonicalName)
        }
    }
}
