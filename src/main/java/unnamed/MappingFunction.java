/*
 * Implements one raw Function whose behaviour is fixed by the kind given at construction. apply
 * switches on kind, casts the input to the type that branch expects, and then reads a field,
 * converts a message, or builds a range collection from a sorted list. Kinds 0 to 11 each have
 * their own case, and any other value falls to the default, which calls f() on a cgk.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

public final class MappingFunction implements Function {
    /**
     * Chooses the branch apply takes and never changes after construction; an input of the wrong
     * type for that branch throws ClassCastException.
     */
    private final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return ((ListItem) obj).getId();
            case 1:
                return ((VibrationItem) obj).vibrationUri;
            case 2:
                return ((KeyedValue) obj).value;
            case 3:
                return ((TaggedValue) obj).value;
            case 4:
                return MessageConverter.fromPrimary((PrimaryMessage) obj);
            case 5:
                return MessageConverter.fromSecondary((SecondaryMessage) obj);
            case 6:
                MessageWrapper primaryWrapper = (MessageWrapper) obj;
                // The value is cast to PrimaryMessage only when valueCase is 1; any other case
                // converts PrimaryMessage.DEFAULT_INSTANCE, and the result is paired with the
                // wrapper.
                return new ConvertedMessage(primaryWrapper, MessageConverter.fromPrimary(primaryWrapper.valueCase == 1 ? (PrimaryMessage) primaryWrapper.value : PrimaryMessage.DEFAULT_INSTANCE));
            case 7:
                return ((ResultHolder) obj).getResult();
            case 8:
                MessageWrapper secondaryWrapper = (MessageWrapper) obj;
                // Works like kind 6, but the tag checked is 3 and the payload is a
                // SecondaryMessage.
                return new ConvertedMessage(secondaryWrapper, MessageConverter.fromSecondary(secondaryWrapper.valueCase == 3 ? (SecondaryMessage) secondaryWrapper.value : SecondaryMessage.DEFAULT_INSTANCE));
            case 9:
                Request request = (Request) obj;
                return 9;
            case 10:
                {
                    // Sorts the ranges and collects them into a set, rejecting overlapping ones
                    Delegate delegate = (Delegate) obj;
                    List ranges = (List) delegate.ranges;
                    cfy builder = new cfy(ranges.size());
                    chq all = chq.a;
                    // Sorts the delegate's list in place with chp.a, so the look-ahead below
                    // compares each range only with the ranges that follow it in that order.
                    Collections.sort(ranges, chp.a);
                    Iterator iterator = ranges.iterator();
                    cgw peeking;
                    // Reuses the iterator when it is already a cgw and wraps it otherwise.
                    if (iterator instanceof cgw) {
                        peeking = (cgw) iterator;
                    } else {
                        peeking = new cgw(iterator);
                    }
                    while (peeking.hasNext()) {
                        chq range = (chq) peeking.next();
                        while (peeking.hasNext()) {
                            // Fills the look-ahead by hand: while b is false, the next element is
                            // pulled from a into c and b is set, so c can be read without
                            // consuming it.
                            if (!peeking.b) {
                                peeking.c = peeking.a.next();
                                peeking.b = true;
                            }
                            chq next = (chq) peeking.c;
                            cfo lower = range.b;
                            cfo nextUpper = next.c;
                            cfo nextLower = next.b;
                            cfo upper = range.c;
                            // A range that neither touches nor overlaps this one starts the next
                            // run.
                            if (lower.a(nextUpper) > 0 || nextLower.a(upper) > 0) {
                                break;
                            }
                            int lowerCompare = lower.a(nextLower);
                            int upperCompare = upper.a(nextUpper);
                            // The intersection runs from the greater lower bound to the lesser
                            // upper bound; the two ranges may share a bound but nothing more.
                            sy.O((lowerCompare >= 0 ? lower : nextLower).a(upperCompare <= 0 ? upper : nextUpper) == 0,
                                    "Overlapping ranges not permitted but found %s overlapping %s", range, next);
                            // Consumes the touching range just checked, so the inner loop ends at
                            // the first disjoint range or at the end of the list.
                            chq skipped = (chq) peeking.next();
                            cfo skippedLower = skipped.b;
                            cfo skippedUpper = skipped.c;
                        }
                        // The outer range is added only after all of its touching successors have
                        // been consumed.
                        builder.g(range);
                    }
                    cgc built = builder.f();
                    // An empty result and a single range equal to chq.a each return a fixed cgj;
                    // every other result is wrapped in a new cgj.
                    if (built.isEmpty()) {
                        return cgj.a;
                    }
                    if (((chs) built).c == 1 && ((chq) sz.E(built)).equals(chq.a)) {
                        return cgj.b;
                    }
                    return new cgj(built);
                }
            case 11:
                return ((cfy) obj).f();
            default:
                return ((cgk) obj).f();
        }
    }
}
