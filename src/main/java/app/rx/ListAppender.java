/*
 * Function that appends each incoming list to one fixed target list and returns that target, so
 * repeated calls keep growing the same list.
 */
package app.rx;

import java.util.List;

public final class ListAppender<I> implements io.reactivex.functions.Function<List<I>, List<I>> {
        private final List<I> target;

        public ListAppender(List<I> target) {
            this.target = target;
        }

        public final List<I> apply(List<I> other) throws Exception {
            return DiffLoader.DiffFetcher.mergeLists(target, other);
        }
    }
