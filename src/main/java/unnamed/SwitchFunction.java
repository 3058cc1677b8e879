package unnamed;

import android.os.PatternMatcher;

import java.util.function.Function;

/**
 * One Function whose behavior is picked by kind. Callers must pass the input type that kind
 * expects; any other type fails with ClassCastException in apply.
 */
public final class SwitchFunction implements Function {
    private final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }


	@SuppressWarnings("unused")
	@Override
    public final Object apply(Object x) {
        switch (kind) {
            case 0:
            {
                ListItem listItem = (ListItem) x;
                return listItem.getId();
            }
            case 1:
            {
                VibrationItem item = (VibrationItem) x;
                return item.vibrationUri;
            }
            case 2:
            {
                RingtoneItem track = (RingtoneItem) x;
                return track.id;
            }
            case 3:
            default:
            {
                String pattern = (String) x;
                // The string is matched as an Android simple glob, not as a regular expression.
                return new PatternMatcher(pattern, PatternMatcher.PATTERN_SIMPLE_GLOB);
            }
            /*
            library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
            case 4:
            {
                EventMessage msg = (EventMessage) x;
                // Only valueCase 3 carries a ConditionProto. Any other case converts the default
                // instance, so a wrong type is never cast.
                return new RuleWrapper(msg, RuleConverter.fromCondition(msg.valueCase ==
                        3 ? (ConditionProto)msg.value : ConditionProto.DEFAULT_INSTANCE));
            }
            case 5:
            {
                ActionProto action = (ActionProto)x;
                return RuleConverter.fromAction(action);
            }
            case 6:
            {
                EventMessage event = (EventMessage) x;
                // The same rule for actions: valueCase 1 means the value is an ActionProto;
                // otherwise the default instance is used.
                return new RuleWrapper(event, RuleConverter.fromAction(event.valueCase ==
                        1 ? (ActionProto)event.value : ActionProto.DEFAULT_INSTANCE));
            }
            case 7:
            {
                ConditionProto cond = (ConditionProto) x;
                return RuleConverter.fromCondition((ConditionProto)cond);
            }
            case 8:
            {
                RuleSupplier rule = (RuleSupplier) x;
                return rule.get();
            }
            case 9:
            {
                SelectorSpec spec = (SelectorSpec)x;
                // Every spec maps to the constant 9. The cast still runs, so an input that is not
                // a SelectorSpec throws.
                return 9;
            }
            case 10:
            {
                AudioFileStore store = (AudioFileStore) x;
                List list = store.ranges;
                cmw builder = new cmw(list.size());
                cqc allRange = cqc.a;
                // This sorts the store's own list in place, so its order changes for every other
                // holder of that list.
                Collections.sort(list, cqb.a);
                Iterator it = list.iterator();
                coa peekingIterator;
                // The iterator is reused if it already supports peeking; otherwise it is wrapped.
                if (it instanceof coa) {
                    peekingIterator = (coa) it;
                } else {
                    peekingIterator = new coa(it);
                }
                
                while (peekingIterator.hasNext()) {
                    cqc range = (cqc) peekingIterator.next();
                    while (peekingIterator.hasNext()) {
                        // Peek at the next range without consuming it
                        if (!peekingIterator.b) {
                            peekingIterator.c = peekingIterator.a.next();
                            peekingIterator.b = true;
                        }
                        cqc nextRange = (cqc) peekingIterator.c;
                        cml lower = range.b;
                        cml nextUpper = nextRange.c;
                        cml nextLower = nextRange.b;
                        cml upper = range.c;
                        // A range that neither touches nor overlaps this one starts the next run.
                        if (lower.a(nextUpper) > 0 || nextLower.a(upper) > 0) {
                            break;
                        }
                        int lowerCompare = lower.a(nextLower);
                        int upperCompare = upper.a(nextUpper);
                        // The intersection runs from the greater lower bound to the lesser upper
                        // bound; the two ranges may share a bound but nothing more.
                        ty.r((lowerCompare >= 0 ? lower : nextLower).a(upperCompare <= 0 ? upper : nextUpper) == 0,
                                "Overlapping ranges not permitted but found %s overlapping %s", range, nextRange);
                        cqc consumed = (cqc) peekingIterator.next();
                        cml consumedLower = consumed.b;
                        cml consumedUpper = consumed.c;
                    }
                    builder.g(range);
                }
                cnb ranges = builder.f();
                // Empty input and a single range equal to cqc.a return the shared instances cni.a
                // and cni.b instead of a new object.
                if (ranges.isEmpty()) {
                    return cni.a;
                } else if (((cqe) ranges).c == 1 && ((cqc) va.x(ranges)).equals(cqc.a)) {
                    return cni.b;
                } else {
                    return new cni(ranges);
                }
            }
            case 11:
            {
                cmw collectionBuilder = (cmw) x;
                return collectionBuilder.f();
            }
            // Every kind outside 0 to 11, including negative kinds, casts its input to cnj.
            default:
            {
                cnj rangeSetBuilder = (cnj) x;
                return rangeSetBuilder.f();
            }
        }
    }

            */
    /**
     * andThen and compose behave the same for every kind, so each case of these switches is
     * identical.
     */
            /*
    @Override
    public final Function andThen(Function function) {
        switch (kind) {
            case 0: {
                return Function$_CC.$default$andThen(this, function);
            }
            case 1: {
                return Function$_CC.$default$andThen(this, function);
            }
            case 2: {
                return Function$_CC.$default$andThen(this, function);
            }
            case 3: {
                return Function$_CC.$default$andThen(this, function);
            }
            case 4: {
                return Function$_CC.$default$andThen(this, function);
            }
            case 5: {
                return Function$_CC.$default$andThen(this, function);
            }
            case 6: {
                return Function$_CC.$default$andThen(this, function);
            }
            case 7: {
                return Function$_CC.$default$andThen(this, function);
            }
            case 8: {
                return Function$_CC.$default$andThen(this, function);
            }
            case 9: {
                return Function$_CC.$default$andThen(this, function);
            }
            case 10: {
                return Function$_CC.$default$andThen(this, function);
            }
            case 11: {
                return Function$_CC.$default$andThen(this, function);
            }
            default: {
                return Function$_CC.$default$andThen(this, function);
            }
            */
        }
    }
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build

    @Override
    public final Function compose(Function function) {
        switch (kind) {
            case 0: {
                return Function$_CC.$default$compose(this, function);
            }
            case 1: {
                return Function$_CC.$default$compose(this, function);
            }
            case 2: {
                return Function$_CC.$default$compose(this, function);
            }
            case 3: {
                return Function$_CC.$default$compose(this, function);
            }
            case 4: {
                return Function$_CC.$default$compose(this, function);
            }
            case 5: {
                return Function$_CC.$default$compose(this, function);
            }
            case 6: {
                return Function$_CC.$default$compose(this, function);
            }
            case 7: {
                return Function$_CC.$default$compose(this, function);
            }
            case 8: {
                return Function$_CC.$default$compose(this, function);
            }
            case 9: {
                return Function$_CC.$default$compose(this, function);
            }
            case 10: {
                return Function$_CC.$default$compose(this, function);
            }
            case 11: {
                return Function$_CC.$default$compose(this, function);
            }
            default: {
                return Function$_CC.$default$compose(this, function);
            }
        }
    }



    */
}
