/*
 * Splits one loaded coupon list into coupons for the user's current center and all other coupons.
 * Construction calls reload, which fetches coupons and posts the result into _allCoupons. Two
 * mediators each watch both _allCoupons and the repository's current center, so a change to either
 * input re-runs partitionedCoupons. One mediator keeps the first half of the pair and the other
 * keeps the second. Fetch subscriptions are collected in disposeBag and disposed when the view
 * model is cleared.
 */
package com.zenletor.sync.passport.myoffers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.Coupon
import com.zenletor.sync.passport.data.repositories.CouponsRepository
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.BowlingCenter
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MyOffersViewModel(
    private val couponsRepository: CouponsRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Holds only the coupons whose accountIdentifier matches the current center, or the unsplit
     * resource while the split cannot be made.
     */
    private val _myCenterCoupons = MediatorLiveData<Resource<List<Coupon>>>()
    val myCenterCoupons: LiveData<Resource<List<Coupon>>>
        get() = _myCenterCoupons

    private val _otherCoupons = MediatorLiveData<Resource<List<Coupon>>>()
    val otherCoupons: LiveData<Resource<List<Coupon>>>
        get() = _otherCoupons

    private val _allCoupons = MutableLiveData<Resource<List<Coupon>>>()
    val allCoupons: LiveData<Resource<List<Coupon>>>
        get() = _allCoupons

    /**
     * Taken from the repository in init, and read by value in the coupon callbacks so a new coupon
     * list is split against the latest known center.
     */
    private val center: LiveData<BowlingCenter?>
    private val couponsByCenter: MediatorLiveData<List<Coupon>>

    private val disposeBag = CompositeDisposable()

    init {
        center = userRepository.currentCenterLiveData

        // Each mediator has one source per input, and each callback reads the other input's latest
        // value, which is null until that input has emitted.
        _myCenterCoupons.addSource(_allCoupons) {
            _myCenterCoupons.value = partitionedCoupons(center.value, it).first
        }
        _myCenterCoupons.addSource(userRepository.currentCenterLiveData) {
            _myCenterCoupons.value = partitionedCoupons(it, _allCoupons.value).first
        }

        _otherCoupons.addSource(_allCoupons) {
            _otherCoupons.value = partitionedCoupons(center.value, it).second
        }
        _otherCoupons.addSource(userRepository.currentCenterLiveData) {
            _otherCoupons.value = partitionedCoupons(it, _allCoupons.value).second
        }
        couponsByCenter = MediatorLiveData()
        // Starts loading as soon as the view model exists, so observers see the first result
        // without calling reload.
        reload()
    }

    // Splits successful results into coupons of the given center and all others.
    private fun partitionedCoupons(
        center: BowlingCenter?,
        resource: Resource<List<Coupon>>?
    ): Pair<Resource<List<Coupon>>?, Resource<List<Coupon>>?> =
        if (center == null || resource !is Resource.Success) {
            // With no center, or with a null, Loading or Failure resource, both outputs get the
            // same resource unchanged, so both lists show the same loading or error state.
            resource to resource
        } else {
            // Example: a center with identifier A and coupons [A1, B1, A2] gives Success([A1, A2])
            // for my center and Success([B1]) for others. Kotlin's partition keeps the input order
            // in each part.
            resource.data
                .partition { center.accountIdentifier == it.accountIdentifier }
                .let {
                    Resource.Success(it.first) to Resource.Success(it.second)
                }
        }

    fun reload() {
        fetchCoupons()
    }

    /**
     * postValue lets the repository deliver on any thread. Each call adds a new subscription to
     * disposeBag, so repeated reloads stay cancellable by onCleared.
     */
    private fun fetchCoupons() = couponsRepository.getCoupons()
        .subscribe {
            _allCoupons.postValue(it)
        }.disposedBy(disposeBag)

    override fun onCleared() {
        // Disposes pending fetches so no value is posted after the view model is cleared.
        disposeBag.clear()
        super.onCleared()
    }

    @Reusable
    class Factory @Inject constructor(
        private val couponsRepository: CouponsRepository,
        private val userRepository: UserRepository
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Accepts MyOffersViewModel or any supertype of it, and rejects every other requested
            // class.
            if (!modelClass.isAssignableFrom(MyOffersViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
            }
            return MyOffersViewModel(couponsRepository, userRepository) as T
        }
    }
}
