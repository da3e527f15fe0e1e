package fm.wawa.music.activity;

import java.util.Comparator;

// Orders an entry before "其他" whenever "其他" is the second argument.
final class CityComparator implements Comparator {
    final CityPickClickListener parent;

    CityComparator(CityPickClickListener parent) {
        this.parent = parent;
    }

    @Override
	public final int compare(Object object, Object that) {
        // For example, compare("A", "其他") returns -1 and compare("其他", "A") returns 1; a pair
        // whose second entry is not "其他" always gives 1.
        return "其他".equals(that) ? -1 : 1;
    }
}
