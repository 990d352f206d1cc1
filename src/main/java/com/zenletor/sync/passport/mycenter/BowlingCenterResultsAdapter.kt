/*
 * Turns a list of bowling centers into a sectioned RecyclerView list and passes row taps to an
 * optional handler. swap maps the centers into result items through mapSections, and ListAdapter
 * diffs them with BowlingCenterResultDiffCallback. getItemViewType then picks a holder type for
 * each item, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it and
 * wires its button. Picking a center raises ResultItemSelected, while the new-search row and the
 * empty-results button both raise NewSearchSelected.
 */
package com.zenletor.sync.passport.mycenter

import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.syncapi.models.BowlingCenter

class BowlingCenterResultsAdapter(private val eventHandler: EventHandler? = null) :
	ListAdapter<BowlingCenterResultItem, BowlingCenterViewHolder>(
		BowlingCenterResultDiffCallback()
	) {
	/**
	 * Receives row taps. With no handler given, every tap does nothing.
	 */
	interface EventHandler {
		fun onEvent(event: BowlingCenterItemClickEvent)
	}

	// View types: 0 suggested, 1 nearby, 2 nearby header, 3 new search, 4 empty results
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BowlingCenterViewHolder {
		return when (viewType) {
			SuggestedCenterViewHolder.TYPE -> SuggestedCenterViewHolder.create(parent)
			NearbyCenterViewHolder.TYPE -> NearbyCenterViewHolder.create(parent)
			NearbyHeaderViewHolder.TYPE -> NearbyHeaderViewHolder.create(parent)
			SearchZipViewHolder.TYPE -> SearchZipViewHolder.create(parent)
			NoBowlingCentersViewHolder.TYPE -> NoBowlingCentersViewHolder.create(parent)
			else -> throw IllegalStateException("Unregistered view holder type: $viewType")
		}
	}

	fun swap(list: List<BowlingCenter>) {
		submitList(mapSections(list))
	}

	/**
	 * For example, centers [A, B, C] become [Suggested A, nearby header, Nearby B, Nearby C, new
	 * search]. A single center gives [Suggested A, new search] with no header, and an empty list
	 * gives only the empty-results row.
	 */
	private fun mapSections(list: List<BowlingCenter>): List<BowlingCenterResultItem> {
		return list.mapIndexed(::mapResultTypes).toMutableList().also { items ->
			if (items.isEmpty()) {
				items += EmptyResultsItem
			} else {
				if (items.size > 1) {
					items.add(1, NearbyResultsItem)
				}
				items += NewSearchItem
			}
		}
	}

	/**
	 * Only the center at index 0 becomes a SuggestedItem.
	 */
	private fun mapResultTypes(index: Int, bowlingCenter: BowlingCenter): BowlingCenterResultItem {
		return if (index == 0) SuggestedItem(bowlingCenter) else NearbyItem(bowlingCenter)
	}

	/**
	 * NearbyItem rows are not matched by any earlier branch, so they fall to the nearby center
	 * type.
	 */
	override fun getItemViewType(position: Int): Int =
		when (getItem(position)) {
			is SuggestedItem -> SuggestedCenterViewHolder.TYPE
			is NearbyResultsItem -> NearbyHeaderViewHolder.TYPE
			is NewSearchItem -> SearchZipViewHolder.TYPE
			is EmptyResultsItem -> NoBowlingCentersViewHolder.TYPE
			else -> NearbyCenterViewHolder.TYPE
		}

	override fun onBindViewHolder(holder: BowlingCenterViewHolder, position: Int) {
		// The safe cast leaves a holder unbound when its item is not the expected type. Listeners
		// are replaced on every bind, so a recycled row reports the center it was last bound to.
		when (holder) {
			is SuggestedCenterViewHolder -> (getItem(position) as? SuggestedItem)?.run {
				holder.bind(bowlingCenter)
				holder.itemView.findViewById<Button>(R.id.selectSuggestedCenterButton).setOnClickListener {
					eventHandler?.onEvent(
						ResultItemSelected(bowlingCenter)
					)
				}
			}
			is NearbyCenterViewHolder -> (getItem(position) as? NearbyItem)?.run {
				holder.bind(bowlingCenter)
				holder.itemView.findViewById<Button>(R.id.selectNearbyCenterButton).setOnClickListener {
					eventHandler?.onEvent(
						ResultItemSelected(bowlingCenter)
					)
				}
			}
			is SearchZipViewHolder -> {
				holder.itemView.findViewById<ConstraintLayout>(R.id.newZipSearch).setOnClickListener {
					eventHandler?.onEvent(
						NewSearchSelected
					)
				}
			}
			is NoBowlingCentersViewHolder -> {
				holder.itemView.findViewById<Button>(R.id.emptyResultsTryAgainButton).setOnClickListener {
					eventHandler?.onEvent(
						NewSearchSelected
					)
				}
			}
			else -> Unit
		}
	}

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		val context = recyclerView.context
		// A LinearLayoutManager must be set before the adapter is attached, because this cast
		// throws otherwise. The divider uses that manager's orientation.
		val layoutManager = recyclerView.layoutManager as LinearLayoutManager
		val orientation = layoutManager.orientation
		recyclerView.addItemDecoration(
			DividerItemDecoration(
				context,
				orientation
			)
		)
	}
}
