package app.cv.ui;

import online.melmetor.eligibly.core.ConsentPurpose;

/**
 * The four Object fields change type with kind. Kind 0 needs four J.c0_2 states. Other kinds need
 * q2.c_2, AccountHolder, ConsentPurpose and a2.c_2, and a mismatch throws ClassCastException.
 */
public final class ConsentLaunchAction implements a2.a_2 {
    public final int kind;
    public final Object target$delegate;
    public final Object holder$delegate;
    public final Object purpose$delegate;
    public final Object callback$delegate;

    public ConsentLaunchAction(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.target$delegate = obj;
        this.holder$delegate = obj2;
        this.purpose$delegate = obj3;
        this.callback$delegate = obj4;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // reset the provider form to its defaults
                    ((J.c0_2) target$delegate).setValue("Other");
                    ((J.c0_2) holder$delegate).setValue("https://");
                    ((J.c0_2) purpose$delegate).setValue("");
                    ((J.c0_2) callback$delegate).setValue(Boolean.FALSE);
                    return N1.A_2.a;
                }
            default:
                {
                    // Only holder, purpose and callback go into the coroutine.
                    ConsentGrantCoroutine consentCoroutine = new ConsentGrantCoroutine((AccountHolder) holder$delegate,
                            (ConsentPurpose) purpose$delegate, (a2.c_2) callback$delegate, null);
                    // Here target is used solely as the first argument to l2.x_2.p.
                    l2.x_2.p((q2.c_2) target$delegate, null, null, consentCoroutine, 3);
                    return N1.A_2.a;
                }
        }
    }
}
