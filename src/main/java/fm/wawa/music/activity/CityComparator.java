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
        // For example, compare("A", "其他") returns -1 and compare("其他", "A") returns 1; other
        // pairs are equal, so they keep their order.
        return "其他".equals(that) ? -1 : "其他".equals(object) ? 1 : 0;
    }
}
