/* Stand-in for the native library nubia_trajectory, which cannot be had: it only lets MultiExposure load. */
