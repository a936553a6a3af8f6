/*
 * Stand-in for SectionedRecyclerViewAdapter's SectionedRecyclerViewAdapter, written for this
 * project because the library isn't available here. The project only declares a field of this
 * type, so it is an empty class: it is not a RecyclerView adapter and has no sections.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * Placeholder for the sectioned RecyclerView adapter type.
 */
public class SectionedRecyclerViewAdapter {
}
