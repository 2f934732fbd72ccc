package app.rx;

import java.util.List;

public final class ListAppender implements io.reactivex.functions.Function<List, List> {
        private final List target;

        public ListAppender(List target) {
            this.target = target;
        }

        public final List apply(List other) throws Exception {
            return DiffLoader.DiffFetcher.mergeLists(target, other);
        }
    }
