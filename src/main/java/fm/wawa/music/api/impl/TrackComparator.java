/*
 * Orders tracks ascending by getNumAlbum, returning -1, 0 or 1; equal numbers give 0, so a stable
 * sort keeps their original order.
 */
package fm.wawa.music.api.impl;

import fm.wawa.music.beam.Track;

import java.util.Comparator;

public class TrackComparator implements Comparator<Track> {

	@Override
	public int compare(Track leftTrack, Track rightTrack) {
		int result;

		if (leftTrack.getNumAlbum() > rightTrack.getNumAlbum()) {
			result = 1;
		} else if (leftTrack.getNumAlbum() < rightTrack.getNumAlbum()) {
			result = -1;
		} else {
			result = 0;
		}
		return result;
	}

}
