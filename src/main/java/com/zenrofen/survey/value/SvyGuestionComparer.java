/*
 * Orders survey question entries by ascending seqNo; a null seqNo on either entry throws.
 */
package com.zenrofen.survey.value;

import java.util.Comparator;

public class SvyGuestionComparer implements Comparator {

    public int compare(Object obj1, Object obj2) {
        SvyQuestion o1 = (SvyQuestion) obj1;
        SvyQuestion o2 = (SvyQuestion) obj2;
        return o1.getSeqNo().intValue() - o2.getSeqNo().intValue();
    }
}
