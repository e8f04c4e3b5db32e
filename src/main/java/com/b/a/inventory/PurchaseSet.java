package com.b.a.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups parsed purchase records: all in input order, the non-cumulative ones, and the cumulative
 * ones by id.
 */
class PurchaseSet {
    List allItems = new ArrayList();
    List nonCumulativeItems = new ArrayList();
    Map cumulativeItems = new HashMap();
}
