package app.cv.ui

import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.Tracker

/**
 * Results list for the feed; the feed is searched again when the trimmed query
 * or the profile changes.
 */
fun ProfileResultsCard(
    results: FeedModel,
    profile: Profile,
    tracker: Tracker,
    onOpen: a2.c_2<*, *>,
    composer: J.p_2,
    changed: Int,
) {
    composer.S(259178083)

    var changedBits = changed
    // Each argument has a two-bit slot (6, 48, 384, 3072), filled here only when the caller left
    // it zero. The higher bit is set if composer.h reports the argument, the lower bit otherwise.
    // For example, results with h false sets 2.
    if ((changedBits and 6) == 0) {
        changedBits = changedBits or (if (composer.h(results)) 4 else 2)
    }
    if ((changedBits and 48) == 0) {
        changedBits = changedBits or (if (composer.h(profile)) 32 else 16)
    }
    if ((changedBits and 384) == 0) {
        changedBits = changedBits or (if (composer.h(tracker)) 256 else 128)
    }
    if ((changedBits and 3072) == 0) {
        changedBits = changedBits or (if (composer.h(onOpen)) 2048 else 1024)
    }

    // 0x493 is 1171, which covers bit 0 and the lower bit of each slot. 1170 (2+16+128+1024) means
    // bit 0 is clear and every slot holds its lower value. composer.x() must also be true.
    if ((changedBits and 0x493) == 1170 && composer.x()) {
        composer.L()
    } else {
        composer.Q(-220803616)
        val cvPalette = composer.k(CvTheme.LocalColors) as ColorScheme
        composer.p(false)

        val feedState = i1.e_2.i(results.state, composer)
        val trackerState = i1.e_2.i(tracker.jobs, composer)

        val inputs = arrayOfNulls<Any>(0)
        composer.Q(1645050680)
        val nextValue = composer.G()
        val empty = J.l_2.a
        // This is created only when the slot is empty, with no change check, so the same
        // StateInitializer(12) instance is kept afterwards.
        val filterKey = (if (nextValue == empty) {
            val initValue = StateInitializer(12)
            composer.a0(initValue)
            initValue
        } else {
            nextValue
        }) as a2.a_2<*>
        composer.p(false)

        @Suppress("UNCHECKED_CAST")
        val filterState = N0.f.Z(inputs, null, filterKey, composer, 3072, 6) as J.c0_2<String>
        val queryLower = i2.o_2.f0(filterState.value).toString()

        val showScanner = s.x_2.a(composer)

        composer.Q(1645054453)
        val nextValue2 = composer.G()
        // Like filterKey, this is created once. isScannerMode reads its stored value on every
        // call.
        val scannerKey = (if (nextValue2 == empty) {
            val initValue2 = J.d_2.C(ListScrollCheck(showScanner, 1))
            composer.a0(initValue2)
            initValue2
        } else {
            nextValue2
        }) as J.S0_2<*>
        composer.p(false)

        val isScannerMode = (scannerKey.value as Boolean)
        val resultsCount = (feedState.value as FeedModel.State).jobs.size

        composer.Q(1645059333)
        val searchChanged = composer.f(queryLower) or composer.h(results) or composer.h(profile)
        val nextValue3 = composer.G()
        // This is rebuilt when the query, results or profile change, then passed to J.d_2.f with
        // queryLower and profile.
        val scannerResultsKey = (if (searchChanged || nextValue3 == empty) {
            val initValue3 = SearchFeedEffect(queryLower, results, profile, null)
            composer.a0(initValue3)
            initValue3
        } else {
            nextValue3
        }) as a2.e_2<*, *, *>
        composer.p(false)

        J.d_2.f(queryLower, profile, scannerResultsKey, composer)

        composer.Q(1645064820)
        val loadChanged = (composer.f(queryLower) or composer.f(feedState)) or composer.h(results)
        val nextValue4 = composer.G()
        val scannerGlobalKey = (if (loadChanged || nextValue4 == empty) {
            // It captures scannerKey and feedState themselves, not their current values.
            val initValue4 = LoadMoreEffect(queryLower, results, scannerKey, feedState, null)
            composer.a0(initValue4)
            initValue4
        } else {
            nextValue4
        }) as a2.e_2<*, *, *>
        composer.p(false)

        J.d_2.f(isScannerMode, resultsCount, scannerGlobalKey, composer)

        val cardBrush = r.Z_2(
            CvDimens.screenPadding,
            CvDimens.screenPadding,
            CvDimens.screenPadding,
            CvDimens.screenPadding,
        )
        val cardShape = r.j_2.a

        val borderBrush = r.g_2(CvDimens.itemSpacing)

        composer.Q(1645074328)
        // The last term is true only when bits 10 to 12 equal 2048, meaning composer.h(onOpen) was
        // true. With 1024, or any other caller-set value, it is false.
        val lambda = (composer.f(filterState) or composer.f(cvPalette) or composer.f(queryLower)
            or composer.f(feedState) or composer.h(profile) or composer.f(trackerState)
            or (if ((changedBits and 7168) != 2048) false else true))

        val existing = composer.G()
        val componentComposableLambda = (if (lambda || existing == empty) {
            val newValue = ResultsListContent(queryLower, cvPalette, filterState, feedState, profile, onOpen, trackerState)
            composer.a0(newValue)
            newValue
        } else {
            existing
        }) as a2.c_2<*, *>
        composer.p(false)

        i2.i_2.c(null, showScanner, cardBrush, false, borderBrush, null, null, false, componentComposableLambda, composer, 0, 233)
    }

    val endRestart = composer.r()
    if (endRestart != null) {
        // This passes the caller's original changed, not changedBits, so the slots are derived
        // again on the next call.
        endRestart.d = ProfileResultsCardRestart(results, profile, tracker, onOpen, changed)
    }
}
