package com.ning.appstore;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeHolder;

public final class
  LanzouActivity$1 extends TypeHolder<ArrayList<HashMap<String, Object>>> {}
