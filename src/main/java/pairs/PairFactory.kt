package pairs

// Combines its two arguments into a pair.
val pair: (Any?, Any?) -> Pair<Any?, Any?> = { first, second -> first to second }
