// Stand-in for the analytics SDK's k: the database hook that a task (n) is given.
package com.dataeye.c;

interface k {
}
