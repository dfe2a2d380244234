#!/usr/bin/env python3
"""Maintains build-support/not-yet-built.txt: brings into the build every source file that compiles.
  python3 build-support/fixpoint.py                 every file in, then drop files with compile errors until the
                                                    build passes (files already in stay in where they can)
  python3 build-support/fixpoint.py --only FILE...  try to bring just these listed files in
  python3 build-support/fixpoint.py --resume        start from the list as it is
Runs `mvn -q -o compile` per round; FIXLOG names the log file (one more per round with the round's number)."""
import os, re, subprocess, sys
root = subprocess.run(['git','rev-parse','--show-toplevel'],capture_output=True,text=True).stdout.strip()
os.chdir(root)
LIST='build-support/not-yet-built.txt'
header=[l for l in open(LIST) if l.startswith('#')]
listed=set(l.strip() for l in open(LIST) if l.strip() and not l.startswith('#'))
allfiles=set(subprocess.run(['find','src/main/java','-type','f'],capture_output=True,text=True).stdout.split())
args=sys.argv[1:]
if args and args[0]=='--only':
    trying=set(args[1:])
    out=set(listed)-trying
elif args and args[0]=='--resume':
    out=set(listed)
else:
    out=set()
def write(out):
    with open(LIST,'w') as f:
        f.writelines(header); f.writelines(x+'\n' for x in sorted(out))
pat=[re.compile(r'^e: file://(\S+?\.kt):\d+'), re.compile(r'^\[ERROR\] (\S+?\.(?:java|kt)):\[\d+'), re.compile(r'^\[ERROR\] File being compiled: (\S+?\.kt)')]
gen=os.path.join(root,'target/generated-sources/app/')
for it in range(60):
    write(out)
    r=subprocess.run(['mvn','-q','-o','compile'],capture_output=True,text=True)
    log=r.stdout+r.stderr
    open(os.environ.get('FIXLOG','/tmp/fixpoint-last.log'),'w').write(log); open(os.environ.get('FIXLOG','/tmp/fixpoint-last.log')+'.%d'%it,'w').write(log)
    if r.returncode==0:
        back=out-listed
        if back and not args:
            # files that were in the build before: try them in again (a twin outside may have pushed them out)
            write(out-back)
            if subprocess.run(['mvn','-q','-o','compile'],capture_output=True).returncode==0: out-=back
            else: write(out)
            print('put back in:', len(back)-len(out-listed))
        print('ok after',it,'rounds;',len(allfiles-out),'in,',len(out),'out'); break
    bad=set()
    for line in log.splitlines():
        line=re.sub(r'\x1b\[[0-9;]*m','',line)
        for p in pat:
            m=p.match(line)
            if m:
                f=m.group(1)
                if f.startswith(gen): f='src/main/java/'+f[len(gen):]
                elif f.startswith(root+'/'): f=f[len(root)+1:]
                bad.add(f)
    bad&=allfiles
    bad-=out
    if not bad:
        print('build fails with no file to blame; see /tmp/fixpoint-last.log'); sys.exit(1)
    out|=bad
    print('round',it,': removed',len(bad),'now out',len(out),flush=True)
